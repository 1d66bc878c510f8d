// Part of the stand-in backend (see BackendServer): user-generated content (posts, votes, articles, events),
// the feeds, banners and adverts.
package standin;

import java.util.ArrayList;
import java.util.List;

final class Content {

    private final Db db;
    final List<Rec> banners = new ArrayList<>();

    Content(BackendServer s) {
        db = s.db;
        banners.addAll(Seed.list("banners"));
        s.route("api/v1/ugc/getUgcList ", c -> page(visible(c.sessionUser()), c.page("form"), c.integer("size")));
        s.route("api/v1/bannar/getBannatImgUrl", c -> {
            List<Rec> out = new ArrayList<>();
            for (Rec b : banners) if (b.lng("type") == c.integer("type")) out.add(b);
            return out;
        });
        s.route("api/v1/getAdvert", c -> {
            List<Rec> out = new ArrayList<>();
            for (Rec b : banners) if (b.str("area").equals(c.str("area"))) out.add(b);
            return out;
        });
    }

    /** The published content a viewer may see, newest first. */
    List<Rec> visible(Rec viewer) {
        List<Rec> out = new ArrayList<>();
        for (int i = db.ugcs.size() - 1; i >= 0; i--) out.add(db.ugcs.get(i));
        return out;
    }

    /** One page of a list as CommonListBean reads it: {list, total}. */
    static Rec page(List<Rec> all, int page, int size) {
        if (size <= 0) size = 10;
        int from = Math.min(all.size(), (page - 1) * size);
        return new Rec().with("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))))
                .with("total", all.size());
    }
}
