/*
 * Stand-in endpoints of the business API that the certification area calls: the anchor application
 * (query, create, update of one profile field, whether an anchor stands under a code), the company
 * search by name and the company basic info looked up by company code, and the business-card and
 * quick (Wind account) certification. Their answers come from BackendStandIn's tables:
 * "anchorApplication" (one row an account), "company" (rows under their companyCode),
 * "userCertificate" and "windAuth" (one row an account). A reviewer's decision is a
 * change of the stored status (10 applied, 20 in review, 50 approved, -1 rejected).
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class CertEndpoints {

    /** The profile fields that updateAnchorInfo may change (AnchorUpdateInfo's keys). */
    private static final List<String> PROFILE_KEYS = Arrays.asList("displayName", "brief", "logoObjId", "description");
    /** The fields of each kind of anchor application, besides the shared profile ones. */
    private static final List<String> INSTITUTION_FIELDS = Arrays.asList("name", "instCode", "licensePicId", "authPicId");
    private static final List<String> INDIVIDUAL_FIELDS = Arrays.asList("realName", "idNumber", "idCardFrontId", "idCardBackId", "nameCardId");

    private static final AtomicInteger ids = new AtomicInteger(1000);

    private CertEndpoints() {
    }

    static void register(BackendStandIn backend) {
        // an account without an application has status 0: no application yet
        backend.endpoint("anchorAuthenApplication/queryAnchorApplication", request -> {
            JSONObject application = backend.table("anchorApplication").get(request.account());
            if (application == null) {
                JSONObject none = new JSONObject(true);
                none.put("status", 0);
                return none;
            }
            return application;
        });
        // a new application, or a new round of a rejected one, waits for review with status 10
        backend.endpoint("anchorAuthenApplication/create", request -> {
            String type = request.string("anchorType");
            List<String> fields = "individual".equals(type) ? INDIVIDUAL_FIELDS
                    : "institution".equals(type) ? INSTITUTION_FIELDS : null;
            if (fields == null) {
                throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "unknown anchorType " + type);
            }
            JSONObject stored = backend.table("anchorApplication").get(request.account());
            if (stored != null && (stored.getIntValue("status") == 10 || stored.getIntValue("status") == 20)) {
                throw new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "an application is in review");
            }
            JSONObject application = new JSONObject(true);
            application.put("anchorType", type);
            for (String field : fields) {
                application.put(field, request.string(field));
            }
            for (String field : PROFILE_KEYS) {
                application.put(field, request.string(field));
            }
            application.put("email", request.string("email"));
            application.put("anchorId", stored != null ? stored.getIntValue("anchorId") : ids.incrementAndGet());
            application.put("applicationId", ids.incrementAndGet());
            application.put("status", 10);
            backend.table("anchorApplication").put(request.account(), application);
            JSONObject answer = new JSONObject(true);
            answer.put("applicationId", application.getIntValue("applicationId"));
            return answer;
        });
        // whether another account's application of the type stands under the code (an institution's
        // instCode, a person's idNumber); an institution found is described by its name
        backend.endpoint("anchorAuthenApplication/checkAnchorExist", request -> {
            String type = request.string("anchorType");
            String code = request.string("code");
            String field = "individual".equals(type) ? "idNumber" : "instCode";
            JSONObject answer = new JSONObject(true);
            answer.put("institutionExists", false);
            backend.table("anchorApplication").forEach((account, application) -> {
                if (!account.equals(request.account()) && type.equals(application.getString("anchorType"))
                        && code.equals(application.getString(field))) {
                    answer.put("institutionExists", true);
                    JSONObject institution = new JSONObject(true);
                    institution.put("name", application.getString("name"));
                    answer.put("institutionDto", institution);
                }
            });
            return answer;
        });
        // one profile field of the account's own anchor
        backend.endpoint("anchorAuthenApplication/updateAnchorInfo", request -> {
            JSONObject application = backend.table("anchorApplication").get(request.account());
            String anchorId = request.string("anchorId");
            if (application == null || !anchorId.equals(application.getString("anchorId"))) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no anchor " + anchorId);
            }
            String key = PROFILE_KEYS.stream().filter(request.params::containsKey).findFirst()
                    .orElseThrow(() -> new BackendStandIn.Failure(BackendStandIn.BAD_REQUEST, "no field to update"));
            application.put(key, request.optString(key, ""));
            JSONObject answer = new JSONObject(true);
            answer.put("anchorId", application.getIntValue("anchorId"));
            answer.put(key, application.getString(key));
            return answer;
        });
        backend.endpoint("enterprise/getcorpbasicinfo", request -> {
            String code = request.string("companyCode");
            JSONObject company = backend.table("company").get(code);
            if (company == null) {
                throw new BackendStandIn.Failure(BackendStandIn.NOT_FOUND, "no company " + code);
            }
            return company;
        });
        // the companies whose name holds the keyword, as name, credit id and company code
        backend.endpoint("enterprise/searchcorp", request -> {
            String keyword = request.string("keyword");
            com.alibaba.fastjson.JSONArray matches = new com.alibaba.fastjson.JSONArray();
            backend.table("company").forEach((code, company) -> {
                if (company.getString("name").contains(keyword)) {
                    JSONObject match = new JSONObject(true);
                    match.put("name", company.getString("name"));
                    match.put("creditId", company.getString("creditId"));
                    match.put("companyCode", code);
                    matches.add(match);
                }
            });
            return matches;
        });
        // a business-card application waits for review with status 10
        backend.endpoint("authenApplication/addUserCeretApplication", request -> {
            JSONObject application = new JSONObject(true);
            for (String field : Arrays.asList("namecardUrl", "name", "company", "title")) {
                application.put(field, request.string(field));
            }
            application.put("id", String.valueOf(ids.incrementAndGet()));
            application.put("status", 10);
            backend.table("userCertificate").put(request.account(), application);
            return application;
        });
        // the account's Wind certification: the first request applies (status 10); a reviewer sets
        // the stored status later
        backend.endpoint("authenApplication/addWindUserCeretApplication", request -> {
            JSONObject auth = backend.table("windAuth").computeIfAbsent(request.account(), account -> {
                JSONObject applied = new JSONObject(true);
                applied.put("id", String.valueOf(ids.incrementAndGet()));
                applied.put("status", 10);
                return applied;
            });
            return auth;
        });
    }
}
