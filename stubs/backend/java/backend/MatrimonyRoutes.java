/*
 * Part of the local backend replacement (see Backend): matrimony. The approved matrimonial
 * profiles other than the caller's, paged and searched by name or city; one profile by member id;
 * and the logged-in user's own changes: the basic details and photo (update_user_detail) and the
 * matrimonial sections (edit_matrimonial_info), whose fields merge into the user's row of the
 * "users" table. More profiles are seeded in stubs/backend/seed/matrimony.json.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MatrimonyRoutes {

    /** The keys of a profile card in the list. */
    private static final List<String> CARD = Arrays.asList("title", "first_name", "last_name", "profile_image", "member_id",
            "marital_status", "dob", "city");

    /** The fields update_user_detail may change. */
    private static final List<String> BASIC = Arrays.asList("title", "first_name", "last_name", "email", "mobile_no", "dob",
            "city", "device_id", "app_version", "is_blood_donor", "blood_group", "hide_mobile_no");

    /** Besides the matrimonial fields, the device and app version each change sends. */
    private static final List<String> EDITABLE = Arrays.asList("device_id", "app_version");

    static void register(Backend backend) {
        backend.route("GET", "users", request -> {
            Map<String, Object> caller = AccountRoutes.user(backend, request);
            if (caller == null) {
                return Backend.unauthenticated();
            }
            String search = request.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> user : backend.table("users")) {
                if (user != caller && isListed(user) && (search.isEmpty() || matches(user, search))) {
                    Map<String, Object> card = new LinkedHashMap<>();
                    for (String key : CARD) {
                        card.put(key, user.get(key));
                    }
                    cards.add(card);
                }
            }
            return Backend.ok(backend.page(request, cards));
        });

        backend.route("GET", "users/{member_id}", request -> {
            if (AccountRoutes.user(backend, request) == null) {
                return Backend.unauthenticated();
            }
            for (Map<String, Object> user : backend.table("users")) {
                if (isListed(user) && user.get("member_id").equals(request.pathValues.get("member_id"))) {
                    return Backend.reply(200, "Profile found", AccountRoutes.withoutPassword(user));
                }
            }
            return new Backend.Answer(404, Backend.message(404, "Profile not found"));
        });

        backend.route("POST", "update_user_detail", request -> {
            Map<String, Object> user = AccountRoutes.user(backend, request);
            if (user == null) {
                return Backend.unauthenticated();
            }
            for (String field : BASIC) {
                if (request.param(field) != null) {
                    user.put(field, request.param(field));
                }
            }
            user.put("profile_image", AccountRoutes.photo(backend, request, (String) user.get("profile_image")));
            return Backend.reply(200, "Profile updated successfully", AccountRoutes.profile(user, null));
        });

        backend.route("POST", "edit_matrimonial_info", request -> {
            Map<String, Object> user = AccountRoutes.user(backend, request);
            if (user == null) {
                return Backend.unauthenticated();
            }
            for (Map.Entry<String, String> field : request.fields.entrySet()) {
                if (EDITABLE.contains(field.getKey()) || AccountRoutes.OTHER_INFO.contains(field.getKey()) && !field.getKey().equals("member_id")) {
                    user.put(field.getKey(), field.getValue());
                }
            }
            Map<String, Object> profile = new LinkedHashMap<>();
            for (String key : AccountRoutes.OTHER_INFO) {
                profile.put(key, user.get(key));
            }
            return Backend.reply(200, "Profile updated successfully", profile);
        });
    }

    /** An approved matrimonial profile. */
    private static boolean isListed(Map<String, Object> user) {
        return "Matrimonial".equals(user.get("user_type")) && "Approved".equals(user.get("profile_status"));
    }

    /** Whether the full name or the city holds the search text. */
    private static boolean matches(Map<String, Object> user, String search) {
        String name = user.get("first_name") + " " + user.get("last_name");
        return name.toLowerCase(Locale.ROOT).contains(search) || String.valueOf(user.get("city")).toLowerCase(Locale.ROOT).contains(search);
    }
}
