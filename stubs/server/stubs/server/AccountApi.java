// Stand-in for the app's HTTP API server (stubs/server): Account/* (login, two-factor, change and reset
// password, multi-user accounts) and the customer user's own customer.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.StubServer.Res;

import static stubs.server.Json.*;

/**
 * Registers the account routes on the stub server and builds the session and two-factor replies
 * they share. Login checks the branch, the credentials and the app type, may attach an update
 * notice, and then either opens a session or issues a challenge. A challenge is stored under the
 * user's id in st.challenges. verifyTwoFactorAuthToken consumes it and opens a session with the
 * challenge's purpose, appType and appCode. A "reset" challenge from checkUser therefore leads to
 * a session in which changepassword accepts a new password without the old one.
 * generateNewAuthCode replaces a pending challenge and keeps its purpose.
 */
final class AccountApi {
    private AccountApi() {}

    static void register(StubServer srv) {
        Store st = srv.store;

        srv.route("POST", "api/Account/v2/login", false, r -> {
            JsonObject b = r.json();
            String appCode = s(b, "appCode", "");
            // A missing or empty appCode fails before the credentials are looked at.
            if (appCode.isEmpty()) return Res.fail("Please choose a branch.");
            JsonObject user = st.userByName(s(b, "username"));
            if (user == null || !s(user, "password").equals(s(b, "password"))) return Res.fail("The username or password is not correct.");
            String appType = s(b, "appType", "1");
            // A sales person may sign in only with appType "1", and any other user only with a
            // different appType. A non-sales user who sends no appType gets the default "1" and is
            // refused.
            if ("1".equals(appType) != st.isSalesPerson(user)) return Res.fail("This user cannot sign in to this app.");
            JsonObject body = new JsonObject();
            JsonObject latest = o(st.settings, "latestVersion");
            // A client that sends no version counts as "0", so it gets the notice whenever the
            // latest version is above 0.
            if (latest != null && compareVersions(s(b, "version", "0"), s(latest, "version", "0")) < 0) {
                body.add("availableUpdate", obj("title", s(latest, "title"), "description", s(latest, "description"),
                        "mandatory", b(latest, "mandatory", false), "url", s(latest, "url")));
            }
            // A two-factor user gets only a challenge here; no session exists until
            // verifyTwoFactorAuthToken.
            if (b(user, "twoFactor", false)) {
                body.add("twoFactorChallenge", challenge(st, user, "login", appType, s(b, "language", ""), appCode));
            } else {
                body.add("loginInfo", loginInfo(st, user, "login", appType, s(b, "language", ""), appCode));
            }
            return Res.ok(body);
        });

        srv.route("POST", "api/Account/verifyTwoFactorAuthToken", false, r -> {
            JsonObject b = r.json();
            Store.Challenge c = st.challenges.get(s(b, "userId", ""));
            if (c == null) return Res.fail("There is no verification in progress. Please sign in again.");
            // Expiry is checked before the code, and a failed check leaves the challenge stored
            // until a new code replaces it.
            if (now() > c.expiresAt) return Res.fail("The verification code has expired. Please request a new code.");
            // The code is compared as text after trimming, so leading zeros count.
            if (!c.code.equals(s(b, "authenticationCode", "").trim())) return Res.fail("The verification code is not correct.");
            // Removing the challenge makes each code usable for one sign-in only.
            st.challenges.remove(s(c.user, "id"));
            return Res.ok(obj("loginInfo", loginInfo(st, c.user, c.purpose, c.appType, s(b, "language", c.language), c.appCode)));
        });

        srv.route("POST", "api/Account/generateNewAuthCode", false, r -> {
            JsonObject b = r.json();
            // With a pending challenge, its user, purpose, appType and appCode carry over, so a
            // resent reset code still opens a reset session. Without one, the user is found by id
            // and the new challenge is for login with appType "1". An appCode in the body wins
            // over the old one.
            Store.Challenge old = st.challenges.get(s(b, "userId", ""));
            JsonObject user = old != null ? old.user : st.userById(s(b, "userId", ""));
            if (user == null) return Res.fail("The user was not found.");
            String purpose = old != null ? old.purpose : "login";
            return Res.ok(obj("twoFactorChallenge", challenge(st, user, purpose, old != null ? old.appType : "1",
                    s(b, "language", ""), s(b, "appCode", old != null ? old.appCode : ""))));
        });

        // Forgot password: the user is identified by name and proves it with a code; the session it then gets may
        // set a new password without the old one.
        srv.route("POST", "api/Account/checkUser", false, r -> {
            JsonObject b = r.json();
            JsonObject user = st.userByName(s(b, "username"));
            if (user == null) return Res.fail("No user with this username was found.");
            // Without an appType in the body, the default matches the user's kind: "1" for a sales
            // person, "0" otherwise.
            String appType = s(b, "appType", st.isSalesPerson(user) ? "1" : "0");
            return Res.ok(obj("twoFactorChallenge", challenge(st, user, "reset", appType, s(b, "language", ""), s(b, "appCode", ""))));
        });

        srv.route("POST", "api/Account/changepassword", true, r -> {
            JsonObject b = r.json();
            JsonObject user = r.user();
            String newPassword = s(b, "newPassword", "");
            // If oldPassword is sent it must match. If it is absent, only a session opened through
            // a reset challenge may go on.
            if (has(b, "oldPassword")) {
                if (!s(user, "password").equals(s(b, "oldPassword"))) return Res.fail("The current password is not correct.");
            } else if (!"reset".equals(r.session.purpose)) {
                return Res.fail("Please enter your current password.");
            }
            // The length and sameness checks run only after the caller's identity has been settled
            // above.
            if (newPassword.length() < 6) return Res.fail("The new password must have at least 6 characters.");
            if (newPassword.equals(s(user, "password"))) return Res.fail("The new password must differ from the current one.");
            user.addProperty("password", newPassword);
            user.addProperty("isFirstLogin", false);
            st.record("passwordChanges", obj("username", s(user, "username"), "reset", "reset".equals(r.session.purpose), "at", now()));
            return Res.ok(obj("username", s(user, "username")), "Your password has been changed.");
        });

        srv.route("GET", "api/Account/multiUsers", true, r -> {
            // Gson's deepCopy keeps the reply from sharing the array stored on the user.
            JsonArray list = a(r.user(), "usersWithoutAccount").deepCopy();
            return Res.ok(list);
        });

        srv.route("GET", "api/customers/{id}", true, r -> {
            JsonObject c = st.customers.get(r.p(0));
            // An existing customer the user may not use gets the same reply as a missing one.
            if (c == null || !st.mayUse(r.user(), r.p(0))) return Res.fail("The customer was not found.");
            return Res.ok(st.customerJson(c));
        });
    }

    /**
     * Each call opens a new session. The returned settings are a copy of st.appSetting with
     * appType as a number, and a non-numeric appType gives 1.
     */
    static JsonObject loginInfo(Store st, JsonObject user, String purpose, String appType, String language, String appCode) {
        Store.Session s = st.newSession(user, purpose, appType, language, appCode);
        JsonObject settings = st.appSetting.deepCopy();
        settings.addProperty("appType", parseInt(appType, 1));
        return obj("accessToken", s.token, "appSettings", settings, "me", st.me(user));
    }

    /** Issues a new code for the user (replacing any earlier one) and returns the challenge the app shows. */
    static JsonObject challenge(Store st, JsonObject user, String purpose, String appType, String language, String appCode) {
        Store.Challenge c = new Store.Challenge();
        c.user = user;
        // Zero-padded to six digits, so a draw of 4217 becomes "004217".
        c.code = String.format("%06d", st.random.nextInt(1_000_000));
        c.expiresAt = now() + i(st.settings, "twoFactorSeconds", 180);
        c.purpose = purpose;
        c.appType = appType;
        c.language = language;
        c.appCode = appCode;
        // Keyed by user id, so a newer challenge replaces the user's earlier one. lastCodes is
        // keyed by the lower-cased username instead.
        st.challenges.put(s(user, "id"), c);
        st.lastCodes.put(s(user, "username").toLowerCase(), c.code);
        if (st.verbose) System.out.println("two-factor code for " + s(user, "username") + ": " + c.code);
        String phone = s(user, "phone", "");
        // A phone with at least four characters is shown by its last four; otherwise the message
        // names the e-mail address.
        String to = phone.length() >= 4 ? "your phone number ending in " + phone.substring(phone.length() - 4) : "your e-mail address";
        return obj("userId", s(user, "id"), "message", "We have sent a verification code to " + to + ".",
                "expiresAt", c.expiresAt);
    }

    /**
     * Keeps only digits and dots, splits on dots and compares part by part, with missing or empty
     * parts counting as 0. "v1.2" against "1.10" compares [1,2] with [1,10] and gives -1, and
     * "1.0" equals "1".
     */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i], 0) : 0, q = i < y.length ? parseInt(y[i], 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /**
     * Null or unparsable input gives def, because trim's NullPointerException and
     * NumberFormatException are both caught.
     */
    static int parseInt(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; }
    }
}
