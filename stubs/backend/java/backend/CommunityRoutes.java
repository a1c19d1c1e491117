/*
 * Part of the local backend replacement (see Backend): the community lists. Guardian members (their
 * list and each one's profile) and reporters come from the "guardian_members" and "reporters"
 * tables; blood donors are the registered users who said they give blood, filtered by city and
 * blood group.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CommunityRoutes {

    /** The fields of a user that the blood donors' list shows. */
    private static final String[] DONOR_FIELDS = {"title", "first_name", "last_name", "mobile_no", "blood_group", "city"};

    static void register(Backend backend) {
        backend.route("GET", "guardian_member_list", request -> Backend.ok(backend.page(request, backend.table("guardian_members"))));

        backend.route("GET", "guardian_member_detail/{id}", request -> {
            for (Map<String, Object> member : backend.table("guardian_members")) {
                if (String.valueOf(member.get("id")).equals(request.pathValues.get("id"))) {
                    return Backend.ok(member);
                }
            }
            return new Backend.Answer(404, Backend.message(404, "Guardian member not found"));
        });

        backend.route("GET", "reporter_list", request -> Backend.ok(backend.page(request, backend.table("reporters"))));

        backend.route("GET", "blood_donor_list", request -> {
            String city = request.query.get("city");
            String group = request.query.get("blood_group");
            List<Map<String, Object>> donors = new ArrayList<>();
            for (Map<String, Object> user : backend.table("users")) {
                if ("1".equals(String.valueOf(user.get("is_blood_donor")))
                        && (city == null || city.equalsIgnoreCase(String.valueOf(user.get("city"))))
                        && (group == null || group.equals(user.get("blood_group")))) {
                    Map<String, Object> donor = new LinkedHashMap<>();
                    for (String field : DONOR_FIELDS) {
                        donor.put(field, user.get(field));
                    }
                    donors.add(donor);
                }
            }
            return Backend.ok(backend.page(request, donors));
        });
    }
}
