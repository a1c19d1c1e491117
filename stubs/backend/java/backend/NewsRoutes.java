/*
 * Part of the local backend replacement (see Backend): news. The posts of all categories or of
 * one, newest first and paged; a post sent by the logged-in user, which shows in the lists at
 * once; the comments of a post and a new one; a post's view count; the images a post is sent
 * with, uploaded one at a time into the "content" image folder and removable again. Posts are
 * rows of "contents" (with category_id, user_id and images as [{"title": name}]), comments rows
 * of "comments"; both answer with the writer's names from "users".
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class NewsRoutes {

    static void register(Backend backend) {
        backend.route("GET", "contents", request -> Backend.ok(backend.page(request, posts(backend, null))));
        backend.route("GET", "contents/{category_id}",
                request -> Backend.ok(backend.page(request, posts(backend, request.pathValues.get("category_id")))));

        backend.route("POST", "contents", request -> {
            Map<String, Object> user = AccountRoutes.user(backend, request);
            if (user == null) {
                return Backend.unauthenticated();
            }
            for (String field : new String[]{"title", "description", "city", "category_id"}) {
                if (blank(request.param(field))) {
                    return new Backend.Answer(422, Backend.message(422, "The " + field.replace('_', ' ') + " field is required."));
                }
            }
            List<Map<String, Object>> images = new ArrayList<>();
            String names = request.param("image");
            for (String name : names == null ? new String[0] : names.split(",")) {
                if (!blank(name)) {
                    Map<String, Object> image = new LinkedHashMap<>();
                    image.put("title", name.trim());
                    images.add(image);
                }
            }
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("id", backend.nextId("contents"));
            post.put("category_id", Integer.parseInt(request.param("category_id")));
            post.put("user_id", user.get("id"));
            post.put("title", request.param("title"));
            post.put("description", request.param("description"));
            post.put("city", request.param("city"));
            post.put("view_count", 0);
            post.put("status", "1");
            post.put("created_at", Backend.now());
            post.put("images", images);
            backend.table("contents").add(post);
            return Backend.reply(201, "News sent successfully", answer(backend, post));
        });

        backend.route("GET", "get_comments", request -> {
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> row : backend.table("comments")) {
                if (String.valueOf(row.get("content_id")).equals(request.param("content_id"))) {
                    comments.add(comment(backend, row));
                }
            }
            return Backend.ok(comments);
        });

        backend.route("POST", "add_comment", request -> {
            Map<String, Object> user = AccountRoutes.user(backend, request);
            if (user == null) {
                return Backend.unauthenticated();
            }
            if (blank(request.param("title"))) {
                return new Backend.Answer(422, Backend.message(422, "The title field is required."));
            }
            if (post(backend, request.param("content_id")) == null) {
                return new Backend.Answer(404, Backend.message(404, "News not found"));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", backend.nextId("comments"));
            row.put("content_id", Integer.parseInt(request.param("content_id")));
            row.put("user_id", user.get("id"));
            row.put("title", request.param("title"));
            row.put("created_at", Backend.now());
            backend.table("comments").add(row);
            return Backend.reply(201, "Comment added successfully", comment(backend, row));
        });

        backend.route("GET", "view_count", request -> {
            Map<String, Object> post = post(backend, request.param("content_id"));
            if (post == null) {
                return new Backend.Answer(404, Backend.message(404, "News not found"));
            }
            post.put("view_count", ((Number) post.get("view_count")).intValue() + 1);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("view_count", post.get("view_count"));
            return Backend.ok(result);
        });

        backend.route("POST", "single_image_upload", request -> {
            Request.FilePart file = request.files.get("image");
            if (file == null) {
                return new Backend.Answer(422, Backend.message(422, "The image field is required."));
            }
            return Backend.reply(200, "Image uploaded successfully", backend.saveFile("content", file));
        });

    }

    /** The posts of a category (all for null), newest first, as the app reads them. */
    private static List<Map<String, Object>> posts(Backend backend, String categoryId) {
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> row : backend.table("contents")) {
            if (categoryId == null || String.valueOf(row.get("category_id")).equals(categoryId)) {
                posts.add(answer(backend, row));
            }
        }
        return MediaRoutes.newestFirst(posts);
    }

    private static Map<String, Object> post(Backend backend, String id) {
        for (Map<String, Object> row : backend.table("contents")) {
            if (String.valueOf(row.get("id")).equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** A post with its writer's title and names and its category's title. */
    private static Map<String, Object> answer(Backend backend, Map<String, Object> row) {
        Map<String, Object> post = new LinkedHashMap<>(row);
        Map<String, Object> user = row(backend, "users", row.get("user_id"));
        post.put("user_title", user.get("title"));
        post.put("first_name", user.get("first_name"));
        post.put("last_name", user.get("last_name"));
        post.put("category_title", row(backend, "news_categories", row.get("category_id")).get("title"));
        return post;
    }

    /** A comment with its writer's names and photo under "users". */
    private static Map<String, Object> comment(Backend backend, Map<String, Object> row) {
        Map<String, Object> user = row(backend, "users", row.get("user_id"));
        Map<String, Object> writer = new LinkedHashMap<>();
        writer.put("first_name", user.get("first_name"));
        writer.put("last_name", user.get("last_name"));
        writer.put("profile_image", blank((String) user.get("profile_image")) ? null : user.get("profile_image"));
        Map<String, Object> comment = new LinkedHashMap<>(row);
        comment.put("users", writer);
        return comment;
    }

    private static Map<String, Object> row(Backend backend, String table, Object id) {
        for (Map<String, Object> row : backend.table(table)) {
            if (String.valueOf(row.get("id")).equals(String.valueOf(id))) {
                return row;
            }
        }
        return new LinkedHashMap<>();
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
