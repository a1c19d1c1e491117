/*
 * Part of the local backend replacement (see Backend): accounts. Registration (form or multipart,
 * the photo kept in the "profile" image folder), login with a bearer token that names the user on
 * later requests, logout, a new password on request, password change, the upgrade of a default
 * user to a matrimonial one, and the profile status. Users are rows of the "users" table, stored
 * flat under the keys of the app's profile models, with their password; tokens are rows of
 * "tokens".
 */
package backend;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AccountRoutes {

    /** The keys the app reads under "other_info" of a user. */
    static final List<String> OTHER_INFO = Arrays.asList("member_id", "about_my_self", "preference", "marital_status",
            "height", "skin", "body_type", "manglik", "physical_disability", "nature_disability", "caste", "gotra",
            "mother_gotra", "whatsapp_number", "state", "pincode", "father_contact_no", "alternate_contact_no", "address",
            "highest_education", "education_field", "occupation", "annual_income", "work_location", "working_with",
            "father_name", "father_occupation", "mother_name", "mother_occupation", "no_of_brothers", "no_of_sisters",
            "affluence_level", "family_type", "dietary_habbit", "drink_habbit", "smoke_habbit", "interest_in_sport",
            "own_a_house", "own_a_car");

    /** The fields a registration may set. */
    private static final List<String> REGISTRATION = Arrays.asList("title", "first_name", "last_name", "email", "mobile_no",
            "gender", "dob", "city", "password", "user_type", "device_id", "app_version", "is_blood_donor", "blood_group",
            "profile_status", "caste", "marital_status", "father_contact_no", "hide_mobile_no");

    static void register(Backend backend) {
        backend.route("POST", "users", request -> {
            String email = request.param("email");
            if (email == null || email.isEmpty() || request.param("password") == null) {
                return errors("The email and password fields are required.");
            }
            if (byEmail(backend, email) != null) {
                return errors("The email has already been taken.");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            int id = backend.nextId("users");
            user.put("id", id);
            user.put("user_id", String.valueOf(id));
            user.put("member_id", String.format("DM%04d", id));
            for (String field : REGISTRATION) {
                user.put(field, request.param(field));
            }
            user.put("status", request.param("user_active_status"));
            user.put("physical_disability", "No");
            user.put("profile_image", photo(backend, request, ""));
            user.put("created_at", Backend.now());
            backend.table("users").add(user);
            return Backend.reply(201, "Registered successfully", profile(user, newToken(backend, user)));
        });

        backend.route("POST", "login", request -> {
            Map<String, Object> user = byEmail(backend, request.param("email"));
            if (user == null || !user.get("password").equals(request.param("password"))) {
                return new Backend.Answer(401, Backend.message(401, "Invalid email or password"));
            }
            user.put("device_id", request.param("device_id"));
            user.put("app_version", request.param("app_version"));
            user.put("status", request.param("user_active_status"));
            return Backend.reply(200, "Logged in successfully", profile(user, newToken(backend, user)));
        });

        backend.route("POST", "logout", request -> {
            Map<String, Object> user = user(backend, request);
            if (user == null) {
                return Backend.unauthenticated();
            }
            backend.table("tokens").removeIf(row -> row.get("token").equals(request.token));
            user.put("status", request.param("user_active_status"));
            return Backend.message(200, "Logged out successfully");
        });

        backend.route("POST", "forgot_password", request -> {
            Map<String, Object> user = byEmail(backend, request.param("email"));
            if (user == null) {
                return new Backend.Answer(404, Backend.message(404, "We can't find a user with that email address."));
            }
            // The new password would go out by mail; the row keeps it.
            String password = UUID.randomUUID().toString().substring(0, 8);
            user.put("password", password);
            Map<String, Object> mail = new LinkedHashMap<>();
            mail.put("email", user.get("email"));
            mail.put("password", password);
            backend.table("password_mails").add(mail);
            return Backend.message(200, "A new password has been sent to your email");
        });

        backend.route("POST", "change_password", request -> {
            Map<String, Object> user = user(backend, request);
            if (user == null) {
                return Backend.unauthenticated();
            }
            if (!user.get("password").equals(request.param("old_password"))) {
                return new Backend.Answer(422, Backend.message(422, "Old password is incorrect"));
            }
            String password = request.param("new_password");
            if (password == null || password.length() < 6 || !password.equals(request.param("confirm_password"))) {
                return new Backend.Answer(422, Backend.message(422, "The new password must be at least 6 characters and match its confirmation"));
            }
            user.put("password", password);
            return Backend.message(200, "Password changed successfully");
        });

        backend.route("POST", "upgrade_default_user", request -> {
            Map<String, Object> user = user(backend, request);
            if (user == null) {
                return Backend.unauthenticated();
            }
            user.put("user_type", "Matrimonial");
            user.putIfAbsent("physical_disability", "No");
            for (String field : Arrays.asList("father_contact_no", "caste", "marital_status", "profile_status")) {
                user.put(field, request.param(field));
            }
            user.put("profile_image", photo(backend, request, (String) user.get("profile_image")));
            return Backend.reply(200, "Profile upgraded successfully", profile(user, null));
        });

        backend.route("GET", "get_profile_status", request -> {
            Map<String, Object> user = user(backend, request);
            if (user == null) {
                return Backend.unauthenticated();
            }
            return Backend.ok(withoutPassword(user));
        });
    }

    /** The row of the user whose token the request carries, or null. */
    public static Map<String, Object> user(Backend backend, Request request) {
        for (Map<String, Object> token : backend.table("tokens")) {
            if (token.get("token").equals(request.token)) {
                for (Map<String, Object> user : backend.table("users")) {
                    if (user.get("id").equals(token.get("user_id"))) {
                        return user;
                    }
                }
            }
        }
        return null;
    }

    /** A user as the app's UserProfileResponse reads it: other_info nested, no password. */
    public static Map<String, Object> profile(Map<String, Object> user, String token) {
        Map<String, Object> profile = new LinkedHashMap<>();
        Map<String, Object> otherInfo = new LinkedHashMap<>();
        for (Map.Entry<String, Object> field : user.entrySet()) {
            if (OTHER_INFO.contains(field.getKey())) {
                otherInfo.put(field.getKey(), field.getValue());
            } else if (!field.getKey().equals("password")) {
                profile.put(field.getKey(), field.getValue());
            }
        }
        profile.put("other_info", otherInfo);
        profile.put("token", token);
        return profile;
    }

    private static Map<String, Object> byEmail(Backend backend, String email) {
        for (Map<String, Object> user : backend.table("users")) {
            if (String.valueOf(user.get("email")).equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static String newToken(Backend backend, Map<String, Object> user) {
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("token", UUID.randomUUID().toString());
        token.put("user_id", user.get("id"));
        backend.table("tokens").add(token);
        return (String) token.get("token");
    }

    /** The stored name of the request's uploaded profile_image, or the fallback without one. */
    static String photo(Backend backend, Request request, String fallback) {
        Request.FilePart file = request.files.get("profile_image");
        return file == null ? fallback : backend.saveFile("profile", file);
    }

    /** A copy of the user's row without the password. */
    static Map<String, Object> withoutPassword(Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("password");
        return copy;
    }

    /** A validation failure, with the text under "errors" as the registration screen reads it. */
    static Backend.Answer errors(String text) {
        Map<String, Object> body = Backend.message(422, "The given data was invalid.");
        body.put("errors", text);
        return new Backend.Answer(422, body);
    }
}
