// Part of the stand-in backend (see BackendServer): the crash/update service's "app view" that MainActivity
// asks for the newest published build (apiv2/app/view). The build published here starts as the app's own
// (version 39); publishBuild makes a newer one known.
package standin;

final class Updates {

    private int buildVersionNo = 39;
    private String buildUpdateDescription = "";

    Updates(BackendServer s) {
        s.updates = this;
        s.route("apiv2/app/view", c -> {
            if (!c.has("_api_key") || !c.has("appKey")) {
                return new BackendServer.Raw(new Rec().with("code", 1001).with("message", "_api_key or appKey missing"));
            }
            return new BackendServer.Raw(new Rec().with("code", 0).with("data", new Rec()
                    .with("buildVersionNo", String.valueOf(buildVersionNo))
                    .with("buildUpdateDescription", buildUpdateDescription)));
        });
    }

    void publish(int versionNo, String description) {
        buildVersionNo = versionNo;
        buildUpdateDescription = description;
    }
}
