/*
 * Part of the local backend replacement (see Backend): testimonials (read, paged, and written by
 * the logged-in user), the money donors (paged), the video news and the push device id, which is
 * kept on the logged-in user's row. Lists come newest first.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MediaRoutes {

    static void register(Backend backend) {
        backend.route("GET", "get_testimonial_comment", request -> Backend.ok(backend.page(request, newestFirst(backend.table("testimonials")))));

        backend.route("POST", "add_testimonial_comment", request -> {
            Map<String, Object> user = AccountRoutes.user(backend, request);
            if (user == null) {
                return Backend.unauthenticated();
            }
            String comment = request.param("comment");
            if (comment == null || comment.trim().isEmpty()) {
                return new Backend.Answer(422, Backend.message(422, "The comment field is required."));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", backend.nextId("testimonials"));
            row.put("user_id", user.get("id"));
            row.put("first_name", user.get("first_name"));
            row.put("last_name", user.get("last_name"));
            row.put("profile_image", user.get("profile_image"));
            row.put("comment", comment);
            row.put("created_at", Backend.now());
            backend.table("testimonials").add(row);
            return Backend.message(201, "Thank you! Your testimonial has been added.");
        });

        backend.route("GET", "donate_money_users", request -> Backend.ok(backend.page(request, newestFirst(backend.table("money_donors")))));

        backend.route("GET", "video_news_list", request -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", newestFirst(backend.table("videos")));
            return Backend.ok(result);
        });

        backend.route("GET", "device_id_store", request -> {
            Map<String, Object> user = AccountRoutes.user(backend, request);
            if (user == null) {
                return Backend.unauthenticated();
            }
            user.put("device_id", request.param("device_id"));
            return Backend.message(200, "Device id stored");
        });
    }

    /** The rows by id, highest first. */
    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((Map<String, Object> row) -> ((Number) row.get("id")).intValue()).reversed());
        return sorted;
    }
}
