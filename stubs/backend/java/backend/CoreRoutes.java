/*
 * Part of the local backend replacement (see Backend): the start's routes, base_url and
 * advertisements.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

class CoreRoutes {

    static void register(Backend backend) {
        backend.route("GET", "base_url", request -> {
            Map<String, Object> url = new LinkedHashMap<>();
            url.put("api_url", backend.apiUrl().substring(0, backend.apiUrl().length() - 1));
            url.put("content_images_path", backend.imageUrl("content"));
            url.put("profile_images_path", backend.imageUrl("profile"));
            url.put("category_images_path", backend.imageUrl("category"));
            url.put("ad_images_path", backend.imageUrl("ads"));
            url.put("gallery_images_path", backend.imageUrl("gallery"));
            url.put("business_category_images", backend.imageUrl("business_category"));
            url.put("business_detail_images", backend.imageUrl("business_detail"));
            url.put("terms_conditions", backend.apiUrl() + "terms_conditions");
            url.put("donate_money_images_path", backend.imageUrl("donate_money"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("url", url);
            result.put("categories", backend.table("news_categories"));
            return Backend.ok(result);
        });
        backend.route("GET", "advertisements", request -> Backend.ok(backend.page(request, backend.table("advertisements"))));
    }
}
