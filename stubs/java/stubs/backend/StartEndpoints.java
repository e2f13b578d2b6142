/*
 * Stand-in endpoints of the business API for the screens that the app-wide navigator
 * (NavigatorImpl) opens: a special list's (billboard's) details, from the table "specialList"
 * (rows under their specialListId, with SpecialListDetail's fields).
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.endpoint("specialList/querySpecialListDetail", request -> {
            String id = request.string("specialListId");
            JSONObject row = backend.table("specialList").get(id);
            if (row == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no special list " + id);
            }
            return row;
        });
    }
}
