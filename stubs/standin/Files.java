// Part of the stand-in backend (see BackendServer): uploads (file/fileUpload) and the stored files' URLs.
package standin;

import java.util.ArrayList;
import java.util.List;

final class Files {

    Files(BackendServer s) {
        Db db = s.db;
        s.route("api/v1/file/fileUpload", c -> {
            if (c.uploads.isEmpty()) throw new BackendServer.Fail(40020, "请选择文件");
            List<Rec> media = new ArrayList<>();
            for (Call.Upload u : c.uploads) {
                String uuid = Db.uuid();
                db.files.put(uuid, u.bytes);
                media.add(new Rec().with("mediaUuid", uuid).with("fileUrl", db.fileUrl(uuid))
                        .with("mediaUrl", db.fileUrl(uuid)).with("fileName", u.fileName));
            }
            return media;
        });
    }
}
