/*
 * Part of the local backend replacement (see Backend): the business directory (categories, the
 * businesses of a category, a member adding a business with its image, kept in the
 * "business_detail" image folder), free classifieds, the gallery (paged) and the deletion of an
 * uploaded image. Rows of "business_categories", "businesses", "free_classifieds" and "gallery"
 * are stored under the keys of the app's models.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BusinessRoutes {

    /** The fields of a business that a member sends; the first six are required. */
    private static final List<String> FIELDS = Arrays.asList("name", "details", "city", "mobile_no", "contact_person",
            "category", "email", "phone_no", "address", "website", "link", "twitter", "instagram", "youtube");

    /** The image folders an uploaded image may be in. */
    private static final List<String> FOLDERS = Arrays.asList("content", "profile", "category", "ads", "gallery",
            "business_category", "business_detail", "donate_money");

    static void register(Backend backend) {
        backend.route("GET", "business_categories", request -> Backend.ok(backend.table("business_categories")));

        backend.route("GET", "get_business_details/{id}", request -> {
            List<Map<String, Object>> businesses = new ArrayList<>();
            for (Map<String, Object> business : backend.table("businesses")) {
                if (String.valueOf(business.get("category")).equals(request.pathValues.get("id"))) {
                    businesses.add(business);
                }
            }
            return Backend.ok(businesses);
        });

        backend.route("POST", "add_business_detail", request -> {
            Map<String, Object> user = AccountRoutes.user(backend, request);
            if (user == null) {
                return Backend.unauthenticated();
            }
            Map<String, Object> business = new LinkedHashMap<>();
            business.put("id", backend.nextId("businesses"));
            for (String field : FIELDS) {
                String value = request.param(field);
                if (FIELDS.indexOf(field) < 6 && (value == null || value.trim().isEmpty())) {
                    return AccountRoutes.errors("The " + field.replace('_', ' ') + " field is required.");
                }
                business.put(field, value);
            }
            Request.FilePart image = request.files.get("image");
            business.put("image", image != null ? backend.saveFile("business_detail", image) : request.param("image"));
            business.put("user_id", user.get("id"));
            business.put("created_at", Backend.now());
            backend.table("businesses").add(business);
            return Backend.message(201, "Business added successfully");
        });

        backend.route("GET", "free_classified_list", request -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", backend.table("free_classifieds"));
            return Backend.ok(result);
        });

        backend.route("GET", "my_gallery_list", request -> Backend.ok(backend.page(request, backend.table("gallery"))));

        backend.route("GET", "single_image_delete", request -> {
            String image = String.valueOf(request.param("image"));
            String name = image.substring(image.lastIndexOf('/') + 1);
            for (String folder : FOLDERS) {
                if (backend.deleteFile(folder, name)) {
                    return Backend.message(200, "Image deleted successfully");
                }
            }
            return new Backend.Answer(404, Backend.message(404, "Image not found"));
        });
    }
}
