/*
 * Stand-in endpoints of the business API for the screens that the app-wide navigator
 * (NavigatorImpl) opens: a special list's (billboard's) details, from the table "specialList"
 * (rows under their specialListId, with SpecialListDetail's fields); and the account's function
 * permits that the web login page's update fetches, from the table "functionPermit" (rows under the
 * account, with FunctionConfig's fields).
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
        // the function permits (FunctionConfig fields) stored for the asking account; none stored gives none
        backend.endpoint("function/queryFunctionPermits", request -> {
            JSONObject row = backend.table("functionPermit").get(request.account());
            return row == null ? new JSONObject() : row;
        });
    }
}
