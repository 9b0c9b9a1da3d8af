/*
 * Holds the app's shared UI text table: a single map from text keys such as "Cancel" to display
 * text for the language code that EdafApplication reports. The first call to getInstance builds
 * the object. Its constructor puts a fresh HashMap in the static translationMap and fills it with
 * built-in texts for the codes I, TR, DEU, ENG and FRA. populateFromRealm then copies stored
 * Translation rows into the same map, so it must run after getInstance, and its values win for
 * shared keys. lookup reads the map and returns the key itself for anything missing, and the
 * button and layout helpers push looked-up text into views.
 */
package com.aldatix.managers;

import android.widget.Button;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.aldatix.EdafApplication;
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout;
import com.aldatix.models.Translation;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The only instance method is loadTranslations, and all state lives in static fields, so every
 * TranslationManager object reads and writes the same map. The static forwarding methods below let
 * callers skip the companion field: TranslationManager.lookup("Apply") and
 * TranslationManager.companion.lookup("Apply") return the same string.
 */
public final class TranslationManager {
    /**
     * Shared key-to-text table that lookup reads and that loadTranslations and populateFromRealm
     * write. It stays null until a TranslationManager is constructed, and until then every read
     * through the null checks below throws instead of returning text. volatile makes a newly
     * assigned map reference visible to other threads at once; it does not put a lock around the
     * HashMap's own put and get calls.
     */
    private static volatile Map translationMap;
    /**
     * Lazily created singleton, set by getInstance or directly by setInstance. volatile lets the
     * unlocked first null test in getInstance see an instance that another thread fully built
     * under the lock, which keeps the double check correct.
     */
    private static volatile TranslationManager instance;
    /**
     * Created during class initialization, before any instance exists, so its methods can always
     * be reached. Only the ones that touch translationMap need getInstance to have run first.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Public route that Companion.getInstance uses to reach the private constructor; the marker
     * argument is ignored and null is passed. Any call here also runs the private constructor,
     * which replaces the static map, so building an object outside getInstance throws away entries
     * loaded earlier, including those from populateFromRealm.
     */
    public TranslationManager(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Returns the current singleton without creating it, and null before the first getInstance.
     * getInstance calls it for both halves of its double check and for its final read.
     */
    public static final TranslationManager getInstanceOrNull() {
        return instance;
    }

    /**
     * Returns the live map, not a copy, so changes made through the returned reference are seen by
     * lookup. It is null before any instance is constructed, and the companion methods turn that
     * into an UninitializedPropertyAccessException.
     */
    public static final Map getTranslationMap() {
        return translationMap;
    }

    /**
     * Replaces the singleton without touching translationMap, which stays whatever the last
     * constructor installed. Passing null makes the next getInstance build a new instance, which
     * installs a fresh map and reloads only the built-in texts, dropping anything copied from
     * Realm.
     */
    public static final void setInstance(TranslationManager translationManager) {
        instance = translationManager;
    }

    /**
     * Same result as lookup, because both delegate to Companion.lookup: null gives "", a key with
     * a stored value gives that value, and any other key comes back unchanged.
     */
    public static final String translate(String str) {
        return companion.lookup(str);
    }

    /** Static entry to Companion.lookup, so callers write TranslationManager.lookup(key). */
    public static final String lookup(String key) {
        return companion.lookup(key);
    }

    /** Static entry to Companion.getInstance. */
    public static final TranslationManager getInstance() {
        // Callers should go through here at least once before populateFromRealm or lookup, because
        // only construction gives translationMap a value; both of those throw while it is null.
        return companion.getInstance();
    }

    /** Static entry to Companion.populateFromRealm. */
    public static final void populateFromRealm(Realm realm) {
        // Needs getInstance to have run, because populateFromRealm reads translationMap and throws
        // if it is still null. A null realm returns at once without touching the map.
        companion.populateFromRealm(realm);
    }

    /** Static entry to Companion.applyToButton. */
    public static final void applyToButton(Button button) {
        // The button's tag supplies the key, so a button with no tag fails inside
        // Companion.applyToButton when toString is called on null.
        companion.applyToButton(button);
    }

    /** Static entry to Companion.applyToLayout. */
    public static final void applyToLayout(EdfSingleLineLayout view) {
        // The layout's title text is the key and the result replaces the text of getTvTitle. If
        // the title has no entry, the same text is written back unchanged.
        companion.applyToLayout(view);
    }

    /** The kotlin.jvm.internal.Intrinsics checks this class makes, under the name it calls them by. */
    private static final class Preconditions2 {
        /**
         * Always throws kotlin's UninitializedPropertyAccessException naming the property. So
         * every "map == null" block in this class ends here, and the map.put or map.get after it
         * never runs on a null map.
         */
        static void throwUninitializedProperty(String propertyName) {
            Intrinsics.throwUninitializedProperty(propertyName);
        }

        /**
         * Throws NullPointerException for null. It is used before storing or returning values, so
         * a null never reaches the map or the caller of getInstance.
         */
        static void checkNotNull(Object object) {
            Intrinsics.checkNotNull(object);
        }

        /**
         * Throws NullPointerException with the expression text in its message when value is null;
         * populateFromRealm uses it on the Realm iterator.
         */
        static void checkNotNullExpressionValue(Object value, String expression) {
            Intrinsics.checkNotNullExpressionValue(value, expression);
        }

        /**
         * Throws with the parameter name in its message when value is null. It guards the view
         * arguments of applyToButton and applyToLayout before any method is called on them.
         */
        static void checkNotNullParameter(Object value, String paramName) {
            Intrinsics.checkNotNullParameter(value, paramName);
        }
    }

    /**
     * Private, so outside this class an object is made only through the marker constructor, which
     * getInstance calls while holding the class lock.
     */
    private TranslationManager() {
        // Assigning the static field here means every construction starts from an empty table, so
        // a second instance would wipe what the first had loaded. This must come before
        // loadTranslations, whose null checks would otherwise throw.
        translationMap = new HashMap();
        // Only the built-in texts are loaded here. Stored Translation rows arrive later through
        // populateFromRealm, which overwrites the keys it shares with these.
        loadTranslations();
    }

    // Fills the map with the built-in texts of the selected language.
    public final void loadTranslations() {
        // The language is read once per call. Changing it later has no effect on the map until
        // loadTranslations or populateFromRealm runs again, and neither of them clears existing
        // entries; they only overwrite the keys they write.
        String languageCode = EdafApplication.getLanguage();
        // A null language leaves the map with no built-in entries, so lookup returns every key
        // unchanged; for example, lookup("Cancel") yields "Cancel".
        if (languageCode != null) {
            // Switching on hashCode picks a case by number, and the equals test inside each case
            // confirms the exact code, because different strings can share a hash. Codes outside
            // the five cases, including lowercase forms such as "eng", match no case and add
            // nothing, since there is no default.
            switch (languageCode.hashCode()) {
                // 73 is "I".hashCode(): a one-character string hashes to its char value, and 'I'
                // is 73.
                case 73:
                    // Only the exact code "I" loads this block. A different string with hash 73
                    // goes to the else and breaks without adding entries.
                    if (languageCode.equals("I")) {
                        Map map = translationMap;
                        // This pattern comes before every put in this method. The static field is
                        // read again each time, and a null map goes to
                        // Preconditions2.throwUninitializedProperty, which throws, so the
                        // assignment to null is never followed by put.
                        if (map == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map = null;
                        }
                        // Keys are case-sensitive HashMap keys, so callers must pass
                        // "CalendarDate" exactly. put replaces any earlier value for the key,
                        // including one copied from Realm by an earlier populateFromRealm.
                        map.put("CalendarDate", "Data");
                        Map map2 = translationMap;
                        if (map2 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map2 = null;
                        }
                        // Every key within a branch is distinct, so the order of these puts does
                        // not change the final map. If a key were repeated, the later put would
                        // win.
                        map2.put("Apply", "Salva");
                        Map map3 = translationMap;
                        if (map3 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map3 = null;
                        }
                        map3.put("Cancel", "Cancella");
                        Map map4 = translationMap;
                        if (map4 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map4 = null;
                        }
                        map4.put("ChangeBranch", "Cambia ramo");
                        Map map5 = translationMap;
                        if (map5 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map5 = null;
                        }
                        map5.put("ChangeLanguage", "Cambia lingua");
                        Map map6 = translationMap;
                        if (map6 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map6 = null;
                        }
                        map6.put("ChangePassword", "impostare la password");
                        Map map7 = translationMap;
                        if (map7 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map7 = null;
                        }
                        map7.put("ChangePasswordInfo", "You password needs to be changed. Please enter your new password to two fields below.");
                        Map map8 = translationMap;
                        if (map8 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map8 = null;
                        }
                        map8.put("CheckingForUpdates", "Verifica aggiornamenti.");
                        Map map9 = translationMap;
                        if (map9 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map9 = null;
                        }
                        map9.put("Close", "Chiudi");
                        Map map10 = translationMap;
                        if (map10 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map10 = null;
                        }
                        map10.put("EmailAddress", "Indirizzo email");
                        Map map11 = translationMap;
                        if (map11 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map11 = null;
                        }
                        map11.put("Error", "Errore");
                        Map map12 = translationMap;
                        if (map12 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map12 = null;
                        }
                        map12.put("ForgotPassword", "Password dimenticata?");
                        Map map13 = translationMap;
                        if (map13 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map13 = null;
                        }
                        map13.put("GeneralError", "Si \u00e8 verificato un errore, riprova pi\u00f9 tardi");
                        Map map14 = translationMap;
                        if (map14 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map14 = null;
                        }
                        map14.put("GettingCampaigns", "Ottenere campagne");
                        Map map15 = translationMap;
                        if (map15 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map15 = null;
                        }
                        map15.put("GettingCategories", "Categorie di caricamento.");
                        Map map16 = translationMap;
                        if (map16 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map16 = null;
                        }
                        map16.put("GettingCustomers", "I clienti di carico");
                        Map map17 = translationMap;
                        if (map17 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map17 = null;
                        }
                        map17.put("GettingInventory", "Getting Inventory");
                        Map map18 = translationMap;
                        if (map18 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map18 = null;
                        }
                        map18.put("GettingItemCrossReferences", "Ottenere informazioni sul prodotto");
                        Map map19 = translationMap;
                        if (map19 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map19 = null;
                        }
                        map19.put("GettingItemDepositReferences", "Ottenere depositi di oggetti");
                        Map map20 = translationMap;
                        if (map20 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map20 = null;
                        }
                        map20.put("GettingItems", "Ottenere i prodotti");
                        Map map21 = translationMap;
                        if (map21 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map21 = null;
                        }
                        map21.put("GettingLastPrices", "Getting Last Prices");
                        Map map22 = translationMap;
                        if (map22 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map22 = null;
                        }
                        map22.put("GettingOpenInvoices", "Ottenere fatture aperte");
                        Map map23 = translationMap;
                        if (map23 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map23 = null;
                        }
                        map23.put("GettingPreOrderCampaigns", "Ottenere campagne di preordine");
                        Map map24 = translationMap;
                        if (map24 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map24 = null;
                        }
                        map24.put("GettingTranslations", "Caricamento di traduzioni.");
                        Map map25 = translationMap;
                        if (map25 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map25 = null;
                        }
                        map25.put("GettingUserLikedItems", "Obteniendo art\u00edculos que le gustan");
                        Map map26 = translationMap;
                        if (map26 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map26 = null;
                        }
                        map26.put("GettingBreakTypes", "Getting Break Types");
                        Map map27 = translationMap;
                        if (map27 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map27 = null;
                        }
                        map27.put("GettingUsersWithoutAccount", "Ottenere utenti'");
                        Map map28 = translationMap;
                        if (map28 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map28 = null;
                        }
                        map28.put("Location", "Posizione");
                        Map map29 = translationMap;
                        if (map29 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map29 = null;
                        }
                        map29.put("Login", "Login");
                        Map map30 = translationMap;
                        if (map30 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map30 = null;
                        }
                        // The %s placeholder is stored as is, and lookup returns the pattern
                        // unformatted. A caller must format it, for example with
                        // String.format(text, name), which replaces %s with the name.
                        map30.put("LoginToLocationWithYourAccount", "Accedi a %s con il tuo account");
                        Map map31 = translationMap;
                        if (map31 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map31 = null;
                        }
                        map31.put("LoginToYourAccount", "Accedi al tuo account");
                        Map map32 = translationMap;
                        if (map32 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map32 = null;
                        }
                        map32.put("Logout", "Esci");
                        Map map33 = translationMap;
                        if (map33 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map33 = null;
                        }
                        map33.put("NewPasswordsDoesNotMatch", "La nuova password non corrisponde");
                        Map map34 = translationMap;
                        if (map34 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map34 = null;
                        }
                        map34.put("NotConnectedToInternetError", "Nessuna connessione ad internet");
                        Map map35 = translationMap;
                        if (map35 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map35 = null;
                        }
                        map35.put("OK", "OK");
                        Map map36 = translationMap;
                        if (map36 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map36 = null;
                        }
                        map36.put("OrderSent", "Il tuo ordine \u00e8 stato inviato");
                        Map map37 = translationMap;
                        if (map37 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map37 = null;
                        }
                        map37.put("Password", "Password");
                        Map map38 = translationMap;
                        if (map38 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map38 = null;
                        }
                        map38.put("PasswordAgain", "Conferma nuova password");
                        Map map39 = translationMap;
                        if (map39 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map39 = null;
                        }
                        map39.put("PasswordCannotBeEmpty", "Password obbligatoria");
                        Map map40 = translationMap;
                        if (map40 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map40 = null;
                        }
                        map40.put("PasswordNew", "Nuova password");
                        Map map41 = translationMap;
                        if (map41 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map41 = null;
                        }
                        map41.put("PasswordOld", "Password corrente");
                        Map map42 = translationMap;
                        if (map42 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map42 = null;
                        }
                        map42.put("PleaseChooseABranch", "Seleziona una filiale");
                        Map map43 = translationMap;
                        if (map43 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map43 = null;
                        }
                        map43.put("PleaseEnterVerificationCode", "Inserisci il codice di verifica");
                        Map map44 = translationMap;
                        if (map44 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map44 = null;
                        }
                        map44.put("RememberUserNameAndPass", "Ricorda nome utente e password");
                        Map map45 = translationMap;
                        if (map45 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map45 = null;
                        }
                        map45.put("Resend", "inviare di nuovo");
                        Map map46 = translationMap;
                        if (map46 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map46 = null;
                        }
                        // %d expects an integer when the caller formats the text: formatting with
                        // 250 gives "Cerca in 250 clienti". A String argument instead would make
                        // String.format throw IllegalFormatConversionException.
                        map46.put("SearchInXCustomers", "Cerca in %d clienti");
                        Map map47 = translationMap;
                        if (map47 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map47 = null;
                        }
                        map47.put("SessionEndedPleaseLogin", "La tua sessione \u00e8 scaduta, ti preghiamo di accedere nuovamente.");
                        Map map48 = translationMap;
                        if (map48 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map48 = null;
                        }
                        map48.put("Username", "Usuario");
                        Map map49 = translationMap;
                        if (map49 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map49 = null;
                        }
                        map49.put("UserNameCannotBeEmpty", "Nome utente obbligatorio");
                        Map map50 = translationMap;
                        if (map50 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map50 = null;
                        }
                        map50.put("VerifyYourAccount", "Verifica il tuo account");
                        Map map51 = translationMap;
                        if (map51 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map51 = null;
                        }
                        map51.put("Verify", "Verificare");
                        Map map52 = translationMap;
                        if (map52 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map52 = null;
                        }
                        map52.put("VerificationCode", "Codice di verifica");
                        Map map53 = translationMap;
                        if (map53 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map53 = null;
                        }
                        map53.put("Welcome", "benvenuta");
                        Map map54 = translationMap;
                        if (map54 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map54 = null;
                        }
                        map54.put("ResetPassword", "Reset Password");
                        Map map55 = translationMap;
                        if (map55 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map55 = null;
                        }
                        map55.put("ResetPasswordInfo", "Enter your username to reset your password");
                        Map map56 = translationMap;
                        if (map56 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map56 = null;
                        }
                        map56.put("SendResetCode", "Send Code");
                        Map map57 = translationMap;
                        if (map57 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map57 = null;
                        }
                        map57.put("PermissionRequired", "Permission required");
                        Map map58 = translationMap;
                        if (map58 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map58 = null;
                        }
                        map58.put("PleaseGrantMediaPermission", "Please grant the 'Files and Media' permission for this application.");
                        Map map59 = translationMap;
                        if (map59 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map59 = null;
                        }
                        map59.put("PleaseGrantPhotosAndVideosPermission", "Please grant the 'Photos and Videos' permission for this application.");
                        Map map60 = translationMap;
                        if (map60 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map60 = null;
                        }
                        map60.put("PleaseGrantNearbyDevicesPermission", "Please grant the 'Nearby devices' permission for this application.");
                        Map map61 = translationMap;
                        if (map61 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map61 = null;
                        }
                        map61.put("OpenSystemSettings", "Open System Settings");
                        break;
                    } else {
                        // Reached when the hash is 73 but the text is not "I". No entries are
                        // added, so lookup returns keys unchanged.
                        break;
                    }
                // 2686 is "TR".hashCode(): 'T' (84) times 31 plus 'R' (82) gives 2604 + 82 = 2686.
                case 2686:
                    // Only the exact two-letter code "TR" loads this block. equals is
                    // case-sensitive, so "tr" falls to the else and adds nothing.
                    if (languageCode.equals("TR")) {
                        Map map2 = translationMap;
                        if (map2 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map2 = null;
                        }
                        map2.put("CalendarDate", "Tarih");
                        Map map3 = translationMap;
                        if (map3 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map3 = null;
                        }
                        map3.put("Apply", "Uygula");
                        Map map4 = translationMap;
                        if (map4 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map4 = null;
                        }
                        map4.put("Cancel", "Vazge\u00e7");
                        Map map5 = translationMap;
                        if (map5 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map5 = null;
                        }
                        map5.put("ChangeBranch", "\u015eube De\u011fi\u015ftir");
                        Map map6 = translationMap;
                        if (map6 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map6 = null;
                        }
                        map6.put("ChangeLanguage", "Dili De\u011fi\u015ftir");
                        Map map7 = translationMap;
                        if (map7 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map7 = null;
                        }
                        map7.put("ChangePassword", "\u015eifre De\u011fi\u015ftir");
                        Map map8 = translationMap;
                        if (map8 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map8 = null;
                        }
                        map8.put("ChangePasswordInfo", "\u015eifrenizin degi\u015ftirilmesi gerekiyor. L\u00fctfen yeni \u015fifrenizi a\u015fa\u011f\u0131daki iki alana girin.");
                        Map map9 = translationMap;
                        if (map9 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map9 = null;
                        }
                        map9.put("CheckingForUpdates", "G\u00fcncellemeler kontrol ediliyor.");
                        Map map10 = translationMap;
                        if (map10 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map10 = null;
                        }
                        map10.put("Close", "Kapat");
                        Map map11 = translationMap;
                        if (map11 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map11 = null;
                        }
                        map11.put("EmailAddress", "E-posta adresi");
                        Map map12 = translationMap;
                        if (map12 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map12 = null;
                        }
                        map12.put("Error", "Hata");
                        Map map13 = translationMap;
                        if (map13 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map13 = null;
                        }
                        map13.put("ForgotPassword", "\u015eifremi unuttum");
                        Map map14 = translationMap;
                        if (map14 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map14 = null;
                        }
                        map14.put("GeneralError", "Bir hata olu\u015ftu l\u00fctfen daha sonra tekrar deneyiniz");
                        Map map15 = translationMap;
                        if (map15 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map15 = null;
                        }
                        map15.put("GettingCampaigns", "Kampanya bilgileri al\u0131n\u0131yor");
                        Map map16 = translationMap;
                        if (map16 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map16 = null;
                        }
                        map16.put("GettingCategories", "Kategori bilgileri al\u0131n\u0131yor");
                        Map map17 = translationMap;
                        if (map17 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map17 = null;
                        }
                        map17.put("GettingCustomers", "M\u00fc\u015fteri bilgileri al\u0131n\u0131yor");
                        Map map18 = translationMap;
                        if (map18 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map18 = null;
                        }
                        map18.put("GettingInventory", "Stok bilgileri al\u0131n\u0131yor");
                        Map map19 = translationMap;
                        if (map19 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map19 = null;
                        }
                        map19.put("GettingItemCrossReferences", "Barkod bilgileri al\u0131n\u0131yor");
                        Map map20 = translationMap;
                        if (map20 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map20 = null;
                        }
                        map20.put("GettingItemDepositReferences", "Depozito bilgileri al\u0131n\u0131yor");
                        Map map21 = translationMap;
                        if (map21 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map21 = null;
                        }
                        map21.put("GettingItems", "\u00dcr\u00fcn bilgileri al\u0131n\u0131yor");
                        Map map22 = translationMap;
                        if (map22 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map22 = null;
                        }
                        map22.put("GettingLastPrices", "Son fiyat bilgileri al\u0131n\u0131yor");
                        Map map23 = translationMap;
                        if (map23 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map23 = null;
                        }
                        map23.put("GettingOpenInvoices", "A\u00e7\u0131k hesap bilgileri al\u0131n\u0131yor");
                        Map map24 = translationMap;
                        if (map24 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map24 = null;
                        }
                        map24.put("GettingPreOrderCampaigns", "\u00d6n sipari\u015f kampanya bilgileri al\u0131n\u0131yor");
                        Map map25 = translationMap;
                        if (map25 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map25 = null;
                        }
                        map25.put("GettingTranslations", "\u00c7eviri bilgileri al\u0131n\u0131yor");
                        Map map26 = translationMap;
                        if (map26 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map26 = null;
                        }
                        map26.put("GettingUserLikedItems", "Be\u011fenilen \u00fcr\u00fcn bilgileri al\u0131n\u0131yor");
                        Map map27 = translationMap;
                        if (map27 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map27 = null;
                        }
                        map27.put("GettingBreakTypes", "Mola bilgileri al\u0131n\u0131yor");
                        Map map28 = translationMap;
                        if (map28 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map28 = null;
                        }
                        map28.put("GettingUsersWithoutAccount", "Kullan\u0131c\u0131 bilgileri al\u0131n\u0131yor");
                        Map map29 = translationMap;
                        if (map29 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map29 = null;
                        }
                        map29.put("Location", "Lokasyon");
                        Map map30 = translationMap;
                        if (map30 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map30 = null;
                        }
                        map30.put("Login", "Giri\u015f");
                        Map map31 = translationMap;
                        if (map31 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map31 = null;
                        }
                        // Here %s sits in the middle of the sentence, so a caller that formats
                        // with one argument gets it wherever this pattern puts it, not at a fixed
                        // position shared by all languages.
                        map31.put("LoginToLocationWithYourAccount", "Hesab\u0131n\u0131zla %s \u015fubesinde oturum a\u00e7\u0131n");
                        Map map32 = translationMap;
                        if (map32 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map32 = null;
                        }
                        map32.put("LoginToYourAccount", "Hesab\u0131n\u0131za giri\u015f yap\u0131n");
                        Map map33 = translationMap;
                        if (map33 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map33 = null;
                        }
                        map33.put("Logout", "\u00c7\u0131k\u0131\u015f");
                        Map map34 = translationMap;
                        if (map34 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map34 = null;
                        }
                        map34.put("NewPasswordsDoesNotMatch", "Yeni \u015fifreler birbiriyle e\u015fle\u015fmiyor.");
                        Map map35 = translationMap;
                        if (map35 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map35 = null;
                        }
                        map35.put("NotConnectedToInternetError", "\u0130nternet ba\u011flant\u0131s\u0131 yok");
                        Map map36 = translationMap;
                        if (map36 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map36 = null;
                        }
                        map36.put("OK", "Tamam");
                        Map map37 = translationMap;
                        if (map37 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map37 = null;
                        }
                        map37.put("OrderSent", "\u015eipari\u015finiz g\u00f6nderildi");
                        Map map38 = translationMap;
                        if (map38 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map38 = null;
                        }
                        map38.put("Password", "\u015eifre");
                        Map map39 = translationMap;
                        if (map39 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map39 = null;
                        }
                        map39.put("PasswordAgain", "\u015eifre (Tekrar)");
                        Map map40 = translationMap;
                        if (map40 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map40 = null;
                        }
                        map40.put("PasswordCannotBeEmpty", "\u015eifre bo\u015f olamaz");
                        Map map41 = translationMap;
                        if (map41 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map41 = null;
                        }
                        map41.put("PasswordNew", "\u015eifre (Yeni)");
                        Map map42 = translationMap;
                        if (map42 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map42 = null;
                        }
                        map42.put("PasswordOld", "\u015eifre (\u015eu anki)");
                        Map map43 = translationMap;
                        if (map43 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map43 = null;
                        }
                        map43.put("PleaseEnterVerificationCode", "L\u00fctfen do\u011frulama kodunu giriniz");
                        Map map44 = translationMap;
                        if (map44 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map44 = null;
                        }
                        map44.put("PleaseChooseABranch", "Bir \u015fube se\u00e7iniz");
                        Map map45 = translationMap;
                        if (map45 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map45 = null;
                        }
                        map45.put("RememberUserNameAndPass", "Kullan\u0131c\u0131 ad\u0131 ve \u015fifremi hat\u0131rla");
                        Map map46 = translationMap;
                        if (map46 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map46 = null;
                        }
                        map46.put("Resend", "Tekrar G\u00f6nder");
                        Map map47 = translationMap;
                        if (map47 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map47 = null;
                        }
                        // %d leads the pattern in this language: formatting with 40 gives text
                        // that starts with "40 ".
                        map47.put("SearchInXCustomers", "%d M\u00fc\u015fteri i\u00e7erisinde aray\u0131n");
                        Map map48 = translationMap;
                        if (map48 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map48 = null;
                        }
                        map48.put("SessionEndedPleaseLogin", "Oturumunuz sona ermistir, l\u00fctfen tekrar giri\u015f yap\u0131n\u0131z.");
                        Map map49 = translationMap;
                        if (map49 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map49 = null;
                        }
                        map49.put("Username", "Kullan\u0131c\u0131 ad\u0131");
                        Map map50 = translationMap;
                        if (map50 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map50 = null;
                        }
                        map50.put("UserNameCannotBeEmpty", "Kullan\u0131c\u0131 ad\u0131 bo\u015f olamaz");
                        Map map51 = translationMap;
                        if (map51 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map51 = null;
                        }
                        map51.put("VerifyYourAccount", "Hesab\u0131n\u0131z\u0131 Do\u011frulay\u0131n");
                        Map map52 = translationMap;
                        if (map52 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map52 = null;
                        }
                        map52.put("Verify", "Do\u011frula");
                        Map map53 = translationMap;
                        if (map53 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map53 = null;
                        }
                        map53.put("VerificationCode", "Do\u011frulama Kodu");
                        Map map54 = translationMap;
                        if (map54 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map54 = null;
                        }
                        map54.put("Welcome", "Ho\u015fgeldiniz");
                        Map map55 = translationMap;
                        if (map55 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map55 = null;
                        }
                        map55.put("ResetPassword", "\u015eifre S\u0131f\u0131rla");
                        Map map56 = translationMap;
                        if (map56 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map56 = null;
                        }
                        map56.put("ResetPasswordInfo", "\u015eifrenizi s\u0131f\u0131rlamak i\u00e7in kullan\u0131c\u0131 ad\u0131n\u0131z\u0131 giriniz");
                        Map map57 = translationMap;
                        if (map57 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map57 = null;
                        }
                        map57.put("SendResetCode", "Kodu G\u00f6nder");
                        Map map58 = translationMap;
                        if (map58 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map58 = null;
                        }
                        map58.put("PermissionRequired", "\u0130zin gerekli");
                        Map map59 = translationMap;
                        if (map59 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map59 = null;
                        }
                        map59.put("PleaseGrantMediaPermission", "Uygulama i\u00e7in l\u00fctfen 'Dosyalar ve Medya' izinlerini a\u00e7\u0131n.");
                        Map map60 = translationMap;
                        if (map60 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map60 = null;
                        }
                        map60.put("PleaseGrantPhotosAndVideosPermission", "Uygulama i\u00e7in l\u00fctfen 'Foto\u011fraflar ve videolar' izinlerini a\u00e7\u0131n.");
                        Map map61 = translationMap;
                        if (map61 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map61 = null;
                        }
                        map61.put("PleaseGrantNearbyDevicesPermission", "Uygulama i\u00e7in l\u00fctfen 'Yak\u0131ndaki cihazlar' izinlerini a\u00e7\u0131n.");
                        Map map62 = translationMap;
                        if (map62 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map62 = null;
                        }
                        map62.put("OpenSystemSettings", "Sistem ayarlar\u0131n\u0131 a\u00e7");
                        break;
                    } else {
                        // Reached when the hash is 2686 but the text is not "TR"; nothing is
                        // added.
                        break;
                    }
                // 67572 is "DEU".hashCode(): 68·31² + 69·31 + 85 = 65348 + 2139 + 85 = 67572.
                case 67572:
                    if (languageCode.equals("DEU")) {
                        Map map2 = translationMap;
                        if (map2 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map2 = null;
                        }
                        map2.put("CalendarDate", "Datum");
                        Map map3 = translationMap;
                        if (map3 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map3 = null;
                        }
                        map3.put("Apply", "Anwenden");
                        Map map4 = translationMap;
                        if (map4 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map4 = null;
                        }
                        map4.put("Cancel", "Abbrechen");
                        Map map5 = translationMap;
                        if (map5 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map5 = null;
                        }
                        map5.put("ChangeBranch", "Niederlassung ausw\u00e4hlen");
                        Map map6 = translationMap;
                        if (map6 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map6 = null;
                        }
                        map6.put("ChangeLanguage", "Spracheinstellungen");
                        Map map7 = translationMap;
                        if (map7 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map7 = null;
                        }
                        map7.put("ChangePassword", "Passwort \u00e4ndern");
                        Map map8 = translationMap;
                        if (map8 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map8 = null;
                        }
                        map8.put("ChangePasswordInfo", "Ihr Passwort muss ge\u00e4ndert werden. Bitte vergeben Sie ein neues Passwort.");
                        Map map9 = translationMap;
                        if (map9 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map9 = null;
                        }
                        map9.put("CheckingForUpdates", "Nach Updates suchen");
                        Map map10 = translationMap;
                        if (map10 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map10 = null;
                        }
                        map10.put("Close", "Schlie\u00dfen");
                        Map map11 = translationMap;
                        if (map11 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map11 = null;
                        }
                        map11.put("EmailAddress", "Email-Adresse");
                        Map map12 = translationMap;
                        if (map12 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map12 = null;
                        }
                        map12.put("Error", "Fehler");
                        Map map13 = translationMap;
                        if (map13 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map13 = null;
                        }
                        map13.put("ForgotPassword", "Passwort vergessen?");
                        Map map14 = translationMap;
                        if (map14 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map14 = null;
                        }
                        map14.put("GeneralError", "Ein Fehler ist \u00a0aufgetreten, bitte versuchen Sie es sp\u00e4ter noch einmal");
                        Map map15 = translationMap;
                        if (map15 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map15 = null;
                        }
                        map15.put("GettingCampaigns", "Angebote werden geladen");
                        Map map16 = translationMap;
                        if (map16 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map16 = null;
                        }
                        map16.put("GettingCategories", "Kategorien werden geladen");
                        Map map17 = translationMap;
                        if (map17 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map17 = null;
                        }
                        map17.put("GettingCustomers", "Kundendaten werden geladen");
                        Map map18 = translationMap;
                        if (map18 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map18 = null;
                        }
                        map18.put("GettingInventory", "Lagerbestand werden geladen");
                        Map map19 = translationMap;
                        if (map19 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map19 = null;
                        }
                        map19.put("GettingItemCrossReferences", "Strichcodes werden geladen");
                        Map map20 = translationMap;
                        if (map20 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map20 = null;
                        }
                        map20.put("GettingItemDepositReferences", "Einzahlungen werden geladen");
                        Map map21 = translationMap;
                        if (map21 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map21 = null;
                        }
                        map21.put("GettingItems", "Artikelinformationen werden geladen");
                        Map map22 = translationMap;
                        if (map22 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map22 = null;
                        }
                        map22.put("GettingLastPrices", "Letzte Preise werden geladen");
                        Map map23 = translationMap;
                        if (map23 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map23 = null;
                        }
                        map23.put("GettingOpenInvoices", "Offene Postendaten werden geladen");
                        Map map24 = translationMap;
                        if (map24 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map24 = null;
                        }
                        map24.put("GettingPreOrderCampaigns", "Vorbestellungsangebote werden geladen");
                        Map map25 = translationMap;
                        if (map25 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map25 = null;
                        }
                        map25.put("GettingTranslations", "\u00dcbersetzungen werden geladen");
                        Map map26 = translationMap;
                        if (map26 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map26 = null;
                        }
                        map26.put("GettingUserLikedItems", "Favorisierte Artikel werden geladen");
                        Map map27 = translationMap;
                        if (map27 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map27 = null;
                        }
                        map27.put("GettingBreakTypes", "Break-Typen geladen");
                        Map map28 = translationMap;
                        if (map28 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map28 = null;
                        }
                        map28.put("GettingUsersWithoutAccount", "Benutzer werden geladen");
                        Map map29 = translationMap;
                        if (map29 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map29 = null;
                        }
                        map29.put("Location", "Ort");
                        Map map30 = translationMap;
                        if (map30 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map30 = null;
                        }
                        map30.put("Login", "Anmelden");
                        Map map31 = translationMap;
                        if (map31 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map31 = null;
                        }
                        // The %s placeholder takes one argument: formatting with "X" gives "Melden
                        // Sie sich mit Ihrem Konto bei X an".
                        map31.put("LoginToLocationWithYourAccount", "Melden Sie sich mit Ihrem Konto bei %s an");
                        Map map32 = translationMap;
                        if (map32 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map32 = null;
                        }
                        map32.put("LoginToYourAccount", "Melden Sie sich mit Ihrem Konto an");
                        Map map33 = translationMap;
                        if (map33 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map33 = null;
                        }
                        map33.put("Logout", "Abmelden");
                        Map map34 = translationMap;
                        if (map34 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map34 = null;
                        }
                        map34.put("NewPasswordsDoesNotMatch", "Neue Passw\u00f6rter m\u00fcssen \u00fcbereinstimmen");
                        Map map35 = translationMap;
                        if (map35 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map35 = null;
                        }
                        map35.put("NotConnectedToInternetError", "Keine Internetverbindung");
                        Map map36 = translationMap;
                        if (map36 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map36 = null;
                        }
                        map36.put("OK", "OK");
                        Map map37 = translationMap;
                        if (map37 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map37 = null;
                        }
                        map37.put("OrderSent", "Ihr Auftrag wurder erfolgreich gesendet");
                        Map map38 = translationMap;
                        if (map38 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map38 = null;
                        }
                        map38.put("Password", "Passwort");
                        Map map39 = translationMap;
                        if (map39 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map39 = null;
                        }
                        map39.put("PasswordAgain", "Passwort (Wiederholen)");
                        Map map40 = translationMap;
                        if (map40 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map40 = null;
                        }
                        map40.put("PasswordCannotBeEmpty", "Bitte geben Sie Ihr Passwort ein");
                        Map map41 = translationMap;
                        if (map41 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map41 = null;
                        }
                        map41.put("PasswordNew", "Passwort (Neu)");
                        Map map42 = translationMap;
                        if (map42 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map42 = null;
                        }
                        map42.put("PasswordOld", "Passwort (Aktuell)");
                        Map map43 = translationMap;
                        if (map43 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map43 = null;
                        }
                        map43.put("PleaseChooseABranch", "Eine Niederlassung ausw\u00e4hlen");
                        Map map44 = translationMap;
                        if (map44 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map44 = null;
                        }
                        map44.put("PleaseEnterVerificationCode", "Bitte geben Sie den Best\u00e4tigungscode ein");
                        Map map45 = translationMap;
                        if (map45 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map45 = null;
                        }
                        map45.put("RememberUserNameAndPass", "Angemeldet bleiben");
                        Map map46 = translationMap;
                        if (map46 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map46 = null;
                        }
                        map46.put("Resend", "Erneut senden");
                        Map map47 = translationMap;
                        if (map47 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map47 = null;
                        }
                        // Formatting with 7 gives "Suche in 7 Kunden".
                        map47.put("SearchInXCustomers", "Suche in %d Kunden");
                        Map map48 = translationMap;
                        if (map48 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map48 = null;
                        }
                        map48.put("SessionEndedPleaseLogin", "Ihre Sitzung ist abgelaufen, bitte melden Sie sich erneut an.");
                        Map map49 = translationMap;
                        if (map49 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map49 = null;
                        }
                        map49.put("Username", "Benutzername");
                        Map map50 = translationMap;
                        if (map50 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map50 = null;
                        }
                        map50.put("UserNameCannotBeEmpty", "Bitte geben Sie Ihren Benutzernamen ein");
                        Map map51 = translationMap;
                        if (map51 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map51 = null;
                        }
                        map51.put("VerifyYourAccount", "Verifizieren Sie Ihr Konto");
                        Map map52 = translationMap;
                        if (map52 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map52 = null;
                        }
                        map52.put("Verify", "best\u00e4tigen");
                        Map map53 = translationMap;
                        if (map53 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map53 = null;
                        }
                        map53.put("VerificationCode", "Best\u00e4tigungscode");
                        Map map54 = translationMap;
                        if (map54 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map54 = null;
                        }
                        map54.put("Welcome", "Willkommen");
                        Map map55 = translationMap;
                        if (map55 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map55 = null;
                        }
                        map55.put("ResetPassword", "Passwort zur\u00fccksetzen");
                        Map map56 = translationMap;
                        if (map56 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map56 = null;
                        }
                        map56.put("ResetPasswordInfo", "Geben Sie Ihren Benutzernamen ein, um das Passwort zur\u00fcckzusetzen");
                        Map map57 = translationMap;
                        if (map57 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map57 = null;
                        }
                        map57.put("SendResetCode", "R\u00fccksetzcode anfordern");
                        Map map58 = translationMap;
                        if (map58 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map58 = null;
                        }
                        map58.put("PermissionRequired", "Berechtigung erforderlich");
                        Map map59 = translationMap;
                        if (map59 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map59 = null;
                        }
                        map59.put("PleaseGrantMediaPermission", "Bitte erteilen Sie die Berechtigung 'Dateien und Medien' f\u00fcr diese Anwendung.");
                        Map map60 = translationMap;
                        if (map60 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map60 = null;
                        }
                        map60.put("PleaseGrantPhotosAndVideosPermission", "Bitte erteilen Sie die Berechtigung 'Fotos und Videos' f\u00fcr diese Anwendung.");
                        Map map61 = translationMap;
                        if (map61 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map61 = null;
                        }
                        map61.put("PleaseGrantNearbyDevicesPermission", "Bitte erteilen Sie die Berechtigung 'Ger\u00e4te in der N\u00e4he' f\u00fcr diese Anwendung.");
                        Map map62 = translationMap;
                        if (map62 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map62 = null;
                        }
                        map62.put("OpenSystemSettings", "Einstellungen \u00f6ffnen");
                        break;
                    } else {
                        // Reached when the hash is 67572 but the text is not "DEU"; nothing is
                        // added.
                        break;
                    }
                // 68798 is "ENG".hashCode(): 69·961 + 78·31 + 71 = 66309 + 2418 + 71 = 68798.
                case 68798:
                    // Only "ENG" selects this branch. The map is not pre-filled from it, so a code
                    // with no branch leaves every key to fall back to its own name, not to these
                    // texts.
                    if (languageCode.equals("ENG")) {
                        Map map2 = translationMap;
                        if (map2 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map2 = null;
                        }
                        // Even for ENG the texts are stored rather than taken from the keys,
                        // because many keys are not readable phrases; "SearchInXCustomers", for
                        // example, must become a pattern with %d.
                        map2.put("CalendarDate", "Date");
                        Map map3 = translationMap;
                        if (map3 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map3 = null;
                        }
                        map3.put("Apply", "Apply");
                        Map map4 = translationMap;
                        if (map4 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map4 = null;
                        }
                        map4.put("Cancel", "Cancel");
                        Map map5 = translationMap;
                        if (map5 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map5 = null;
                        }
                        map5.put("ChangeBranch", "Choose Branch");
                        Map map6 = translationMap;
                        if (map6 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map6 = null;
                        }
                        map6.put("ChangeLanguage", "Language settings");
                        Map map7 = translationMap;
                        if (map7 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map7 = null;
                        }
                        map7.put("ChangePassword", "Change Password");
                        Map map8 = translationMap;
                        if (map8 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map8 = null;
                        }
                        map8.put("ChangePasswordInfo", "Your password needs to be changed. Please assign a new password.");
                        Map map9 = translationMap;
                        if (map9 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map9 = null;
                        }
                        map9.put("CheckingForUpdates", "Checking For Updates");
                        Map map10 = translationMap;
                        if (map10 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map10 = null;
                        }
                        // Key and text differ here: lookup("Close") returns "Dismiss", so callers
                        // should rely on the key and not assume the shown word equals it.
                        map10.put("Close", "Dismiss");
                        Map map11 = translationMap;
                        if (map11 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map11 = null;
                        }
                        map11.put("EmailAddress", "Email Address");
                        Map map12 = translationMap;
                        if (map12 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map12 = null;
                        }
                        map12.put("Error", "Error");
                        Map map13 = translationMap;
                        if (map13 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map13 = null;
                        }
                        map13.put("ForgotPassword", "Forgot Password");
                        Map map14 = translationMap;
                        if (map14 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map14 = null;
                        }
                        map14.put("GeneralError", "An error cccurred. Please try again later.");
                        Map map15 = translationMap;
                        if (map15 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map15 = null;
                        }
                        map15.put("GettingCampaigns", "Loading Campaigns");
                        Map map16 = translationMap;
                        if (map16 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map16 = null;
                        }
                        map16.put("GettingCategories", "Loading Categories");
                        Map map17 = translationMap;
                        if (map17 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map17 = null;
                        }
                        map17.put("GettingCustomers", "Loading Customers");
                        Map map18 = translationMap;
                        if (map18 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map18 = null;
                        }
                        map18.put("GettingInventory", "Loading Inventory");
                        Map map19 = translationMap;
                        if (map19 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map19 = null;
                        }
                        map19.put("GettingItemCrossReferences", "Loading Item Cross References");
                        Map map20 = translationMap;
                        if (map20 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map20 = null;
                        }
                        map20.put("GettingItemDepositReferences", "Loading Item Deposit References");
                        Map map21 = translationMap;
                        if (map21 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map21 = null;
                        }
                        map21.put("GettingItems", "Loading Items");
                        Map map22 = translationMap;
                        if (map22 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map22 = null;
                        }
                        map22.put("GettingLastPrices", "Loading Last Prices");
                        Map map23 = translationMap;
                        if (map23 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map23 = null;
                        }
                        map23.put("GettingOpenInvoices", "Loading Open Invoices");
                        Map map24 = translationMap;
                        if (map24 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map24 = null;
                        }
                        map24.put("GettingPreOrderCampaigns", "Loading Pre Order Campaigns");
                        Map map25 = translationMap;
                        if (map25 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map25 = null;
                        }
                        map25.put("GettingTranslations", "Loading Translations");
                        Map map26 = translationMap;
                        if (map26 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map26 = null;
                        }
                        map26.put("GettingUserLikedItems", "Loading Liked Items");
                        Map map27 = translationMap;
                        if (map27 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map27 = null;
                        }
                        map27.put("GettingBreakTypes", "Getting Break Types");
                        Map map28 = translationMap;
                        if (map28 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map28 = null;
                        }
                        map28.put("GettingUsersWithoutAccount", "Loading Users");
                        Map map29 = translationMap;
                        if (map29 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map29 = null;
                        }
                        map29.put("Location", "Location");
                        Map map30 = translationMap;
                        if (map30 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map30 = null;
                        }
                        map30.put("Login", "Login");
                        Map map31 = translationMap;
                        if (map31 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map31 = null;
                        }
                        // Formatting with "X" gives "Login to X with your account"; exactly one
                        // argument is expected.
                        map31.put("LoginToLocationWithYourAccount", "Login to %s with your account");
                        Map map32 = translationMap;
                        if (map32 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map32 = null;
                        }
                        map32.put("LoginToYourAccount", "Login to your account");
                        Map map33 = translationMap;
                        if (map33 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map33 = null;
                        }
                        map33.put("Logout", "Logout");
                        Map map34 = translationMap;
                        if (map34 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map34 = null;
                        }
                        map34.put("NewPasswordsDoesNotMatch", "New passwords do not match");
                        Map map35 = translationMap;
                        if (map35 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map35 = null;
                        }
                        map35.put("NotConnectedToInternetError", "No network connection");
                        Map map36 = translationMap;
                        if (map36 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map36 = null;
                        }
                        map36.put("OK", "OK");
                        Map map37 = translationMap;
                        if (map37 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map37 = null;
                        }
                        map37.put("OrderSent", "Your order has been sent");
                        Map map38 = translationMap;
                        if (map38 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map38 = null;
                        }
                        map38.put("Password", "Password");
                        Map map39 = translationMap;
                        if (map39 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map39 = null;
                        }
                        map39.put("PasswordAgain", "Password (Again)");
                        Map map40 = translationMap;
                        if (map40 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map40 = null;
                        }
                        map40.put("PasswordCannotBeEmpty", "Password cannot be empty");
                        Map map41 = translationMap;
                        if (map41 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map41 = null;
                        }
                        map41.put("PasswordNew", "Password (New)");
                        Map map42 = translationMap;
                        if (map42 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map42 = null;
                        }
                        map42.put("PasswordOld", "Password (Current)");
                        Map map43 = translationMap;
                        if (map43 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map43 = null;
                        }
                        map43.put("PleaseChooseABranch", "Please select a branch");
                        Map map44 = translationMap;
                        if (map44 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map44 = null;
                        }
                        map44.put("PleaseEnterVerificationCode", "Please enter your verification code.");
                        Map map45 = translationMap;
                        if (map45 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map45 = null;
                        }
                        map45.put("RememberUserNameAndPass", "Remember me");
                        Map map46 = translationMap;
                        if (map46 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map46 = null;
                        }
                        map46.put("Resend", "Resend");
                        Map map47 = translationMap;
                        if (map47 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map47 = null;
                        }
                        // Formatting with 1200 gives "Search in 1200 Customers", because plain %d
                        // adds no grouping separators.
                        map47.put("SearchInXCustomers", "Search in %d Customers");
                        Map map48 = translationMap;
                        if (map48 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map48 = null;
                        }
                        map48.put("SessionEndedPleaseLogin", "Your session has expired, please login again.");
                        Map map49 = translationMap;
                        if (map49 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map49 = null;
                        }
                        map49.put("Username", "Username");
                        Map map50 = translationMap;
                        if (map50 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map50 = null;
                        }
                        map50.put("UserNameCannotBeEmpty", "Username cannot be empty");
                        Map map51 = translationMap;
                        if (map51 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map51 = null;
                        }
                        map51.put("VerifyYourAccount", "Verify Your Account");
                        Map map52 = translationMap;
                        if (map52 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map52 = null;
                        }
                        map52.put("Verify", "Verify");
                        Map map53 = translationMap;
                        if (map53 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map53 = null;
                        }
                        map53.put("VerificationCode", "Verification Code");
                        Map map54 = translationMap;
                        if (map54 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map54 = null;
                        }
                        map54.put("Welcome", "Welcome");
                        Map map55 = translationMap;
                        if (map55 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map55 = null;
                        }
                        map55.put("ResetPassword", "Reset Password");
                        Map map56 = translationMap;
                        if (map56 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map56 = null;
                        }
                        map56.put("ResetPasswordInfo", "Enter your username to reset the password");
                        Map map57 = translationMap;
                        if (map57 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map57 = null;
                        }
                        map57.put("SendResetCode", "Send Code");
                        Map map58 = translationMap;
                        if (map58 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map58 = null;
                        }
                        map58.put("PermissionRequired", "Permission Required");
                        Map map59 = translationMap;
                        if (map59 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map59 = null;
                        }
                        map59.put("PleaseGrantMediaPermission", "Please grant the 'Files and Media' permission for this application.");
                        Map map60 = translationMap;
                        if (map60 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map60 = null;
                        }
                        map60.put("PleaseGrantPhotosAndVideosPermission", "Please grant the 'Photos and Videos' permission for this application.");
                        Map map61 = translationMap;
                        if (map61 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map61 = null;
                        }
                        map61.put("PleaseGrantNearbyDevicesPermission", "Please grant the 'Nearby devices' permission for this application.");
                        Map map62 = translationMap;
                        if (map62 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map62 = null;
                        }
                        map62.put("OpenSystemSettings", "Open System Settings");
                        break;
                    } else {
                        // Reached when the hash is 68798 but the text is not "ENG"; nothing is
                        // added.
                        break;
                    }
                // 69877 is "FRA".hashCode(): 70·961 + 82·31 + 65 = 67270 + 2542 + 65 = 69877.
                case 69877:
                    if (languageCode.equals("FRA")) {
                        Map map2 = translationMap;
                        if (map2 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map2 = null;
                        }
                        map2.put("CalendarDate", "Date");
                        Map map3 = translationMap;
                        if (map3 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map3 = null;
                        }
                        map3.put("Apply", "Appliquer");
                        Map map4 = translationMap;
                        if (map4 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map4 = null;
                        }
                        map4.put("Cancel", "Annuler");
                        Map map5 = translationMap;
                        if (map5 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map5 = null;
                        }
                        map5.put("ChangeBranch", "Changer de branche");
                        Map map6 = translationMap;
                        if (map6 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map6 = null;
                        }
                        map6.put("ChangeLanguage", "Changer de langue");
                        Map map7 = translationMap;
                        if (map7 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map7 = null;
                        }
                        map7.put("ChangePassword", "Changer le mot de passe");
                        Map map8 = translationMap;
                        if (map8 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map8 = null;
                        }
                        map8.put("ChangePasswordInfo", "Votre mot de passe doit \u00eatre chang\u00e9. Veuillez saisir votre nouveau mot de passe dans les deux champs ci-dessous.");
                        Map map9 = translationMap;
                        if (map9 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map9 = null;
                        }
                        map9.put("CheckingForUpdates", "V\u00e9rification des mises \u00e0 jour");
                        Map map10 = translationMap;
                        if (map10 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map10 = null;
                        }
                        map10.put("Close", "Rejeter");
                        Map map11 = translationMap;
                        if (map11 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map11 = null;
                        }
                        map11.put("EmailAddress", "Adresse eMail");
                        Map map12 = translationMap;
                        if (map12 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map12 = null;
                        }
                        map12.put("Error", "Erreur");
                        Map map13 = translationMap;
                        if (map13 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map13 = null;
                        }
                        map13.put("ForgotPassword", "Mot de passe oubli\u00e9??");
                        Map map14 = translationMap;
                        if (map14 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map14 = null;
                        }
                        map14.put("GeneralError", "An Error Occurred Please Try Again Later");
                        Map map15 = translationMap;
                        if (map15 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map15 = null;
                        }
                        map15.put("GettingCampaigns", "Getting Campaigns");
                        Map map16 = translationMap;
                        if (map16 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map16 = null;
                        }
                        map16.put("GettingCategories", "Cat\u00e9gories de chargement");
                        Map map17 = translationMap;
                        if (map17 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map17 = null;
                        }
                        map17.put("GettingCustomers", "Customers loading");
                        Map map18 = translationMap;
                        if (map18 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map18 = null;
                        }
                        map18.put("GettingInventory", "Getting Inventory");
                        Map map19 = translationMap;
                        if (map19 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map19 = null;
                        }
                        map19.put("GettingItemCrossReferences", "Getting item Cross References");
                        Map map20 = translationMap;
                        if (map20 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map20 = null;
                        }
                        map20.put("GettingItemDepositReferences", "Obtenir des d\u00e9p\u00f4ts d objets");
                        Map map21 = translationMap;
                        if (map21 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map21 = null;
                        }
                        map21.put("GettingItems", "Getting items");
                        Map map22 = translationMap;
                        if (map22 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map22 = null;
                        }
                        map22.put("GettingLastPrices", "Getting Last Prices");
                        Map map23 = translationMap;
                        if (map23 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map23 = null;
                        }
                        map23.put("GettingOpenInvoices", "Getting open Invoices");
                        Map map24 = translationMap;
                        if (map24 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map24 = null;
                        }
                        map24.put("GettingPreOrderCampaigns", "Obtenir des campagnes de pr\u00e9commande");
                        Map map25 = translationMap;
                        if (map25 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map25 = null;
                        }
                        map25.put("GettingTranslations", "Chargement des traductions");
                        Map map26 = translationMap;
                        if (map26 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map26 = null;
                        }
                        map26.put("GettingUserLikedItems", "Obtenir des articles aim\u00e9s");
                        Map map27 = translationMap;
                        if (map27 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map27 = null;
                        }
                        map27.put("GettingBreakTypes", "Getting Break Types");
                        Map map28 = translationMap;
                        if (map28 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map28 = null;
                        }
                        map28.put("GettingUsersWithoutAccount", "Obtenir des utilisateurs.");
                        Map map29 = translationMap;
                        if (map29 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map29 = null;
                        }
                        map29.put("Location", "Location");
                        Map map30 = translationMap;
                        if (map30 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map30 = null;
                        }
                        map30.put("Login", "Login");
                        Map map31 = translationMap;
                        if (map31 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map31 = null;
                        }
                        map31.put("LoginToLocationWithYourAccount", "Connectez-vous \u00e0 %s avec votre compte");
                        Map map32 = translationMap;
                        if (map32 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map32 = null;
                        }
                        map32.put("LoginToYourAccount", "Connectez-vous \u00e0 votre compte");
                        Map map33 = translationMap;
                        if (map33 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map33 = null;
                        }
                        map33.put("Logout", "D\u00e9connexion");
                        Map map34 = translationMap;
                        if (map34 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map34 = null;
                        }
                        map34.put("NewPasswordsDoesNotMatch", "New passwords does not match");
                        Map map35 = translationMap;
                        if (map35 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map35 = null;
                        }
                        map35.put("NotConnectedToInternetError", "Not Connected to internet");
                        Map map36 = translationMap;
                        if (map36 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map36 = null;
                        }
                        map36.put("OK", "Bien");
                        Map map37 = translationMap;
                        if (map37 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map37 = null;
                        }
                        map37.put("OrderSent", "Your order has been sent");
                        Map map38 = translationMap;
                        if (map38 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map38 = null;
                        }
                        map38.put("Password", "Mot de passe");
                        Map map39 = translationMap;
                        if (map39 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map39 = null;
                        }
                        map39.put("PasswordAgain", "Mot de passe (Encore)");
                        Map map40 = translationMap;
                        if (map40 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map40 = null;
                        }
                        map40.put("PasswordCannotBeEmpty", "Password cannot be empty");
                        Map map41 = translationMap;
                        if (map41 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map41 = null;
                        }
                        map41.put("PasswordNew", "Mot de passe (Nouveau)");
                        Map map42 = translationMap;
                        if (map42 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map42 = null;
                        }
                        map42.put("PasswordOld", "Mot de passe (Courant)");
                        Map map43 = translationMap;
                        if (map43 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map43 = null;
                        }
                        map43.put("PleaseChooseABranch", "Veuillez s\u00e9lectionner une succursale");
                        Map map44 = translationMap;
                        if (map44 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map44 = null;
                        }
                        map44.put("PleaseEnterVerificationCode", "Veuillez saisir le code de v\u00e9rification");
                        Map map45 = translationMap;
                        if (map45 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map45 = null;
                        }
                        map45.put("RememberUserNameAndPass", "Se souvenir de moi");
                        Map map46 = translationMap;
                        if (map46 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map46 = null;
                        }
                        map46.put("Resend", "renvoyer");
                        Map map47 = translationMap;
                        if (map47 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map47 = null;
                        }
                        // Formatting with 3 gives "Rechercher dans 3 clients".
                        map47.put("SearchInXCustomers", "Rechercher dans %d clients");
                        Map map48 = translationMap;
                        if (map48 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map48 = null;
                        }
                        map48.put("SessionEndedPleaseLogin", "Votre session a expir\u00e9, connectez-vous \u00e0 nouveau.");
                        Map map49 = translationMap;
                        if (map49 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map49 = null;
                        }
                        map49.put("Username", "Nom d'utilisateur");
                        Map map50 = translationMap;
                        if (map50 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map50 = null;
                        }
                        map50.put("UserNameCannotBeEmpty", "Username cannot be empty");
                        Map map51 = translationMap;
                        if (map51 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map51 = null;
                        }
                        map51.put("VerifyYourAccount", "V\u00e9rifiez votre compte");
                        Map map52 = translationMap;
                        if (map52 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map52 = null;
                        }
                        map52.put("Verify", "V\u00e9rifier");
                        Map map53 = translationMap;
                        if (map53 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map53 = null;
                        }
                        map53.put("VerificationCode", "Le code de v\u00e9rification");
                        Map map54 = translationMap;
                        if (map54 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map54 = null;
                        }
                        map54.put("Welcome", "Bienvenue");
                        Map map55 = translationMap;
                        if (map55 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map55 = null;
                        }
                        map55.put("ResetPassword", "Reset Password");
                        Map map56 = translationMap;
                        if (map56 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map56 = null;
                        }
                        map56.put("ResetPasswordInfo", "Enter your username to reset your password");
                        Map map57 = translationMap;
                        if (map57 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map57 = null;
                        }
                        map57.put("SendResetCode", "Send Code");
                        Map map58 = translationMap;
                        if (map58 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map58 = null;
                        }
                        map58.put("PermissionRequired", "Permission required");
                        Map map59 = translationMap;
                        if (map59 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map59 = null;
                        }
                        map59.put("PleaseGrantMediaPermission", "Please grant the 'Files and Media' permission for this application.");
                        Map map60 = translationMap;
                        if (map60 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map60 = null;
                        }
                        map60.put("PleaseGrantPhotosAndVideosPermission", "Please grant the 'Photos and Videos' permission for this application.");
                        Map map61 = translationMap;
                        if (map61 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map61 = null;
                        }
                        map61.put("PleaseGrantNearbyDevicesPermission", "Please grant the 'Nearby devices' permission for this application.");
                        Map map62 = translationMap;
                        if (map62 == null) {
                            Preconditions2.throwUninitializedProperty("translationMap");
                            map62 = null;
                        }
                        map62.put("OpenSystemSettings", "Open System Settings");
                        break;
                    } else {
                        // Reached when the hash is 69877 but the text is not "FRA". As in the
                        // other else branches, nothing is added.
                        break;
                    }
            }
        }
    }

    /**
     * Holds the operations that the TranslationManager static methods forward to. Its methods
     * share state only through TranslationManager's static fields, so the single companion object
     * carries no data of its own.
     */
    public static final class Companion {
        /**
         * Marker constructor called by the static field initializer; it hands off to the private
         * constructor, which does nothing.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        // Copies the stored translations of the selected language into the map, falling back to the key name.
        public final void populateFromRealm(Realm realm) {
            String translatedText;
            // A null realm returns with no change, so a caller without an open Realm keeps just
            // the built-in texts.
            if (realm != null) {
                // Reads every stored Translation row at once. Realm requires this call on the
                // thread that opened realm, and the results must be read while realm is still
                // open, so the loop below has to finish before it is closed.
                RealmResults translations = realm.where(Translation.class).findAll();
                // Read once before the loop, so every row in this call takes its text from the
                // same getter even if the setting changes partway through.
                String languageCode = EdafApplication.getLanguage();
                Iterator it2 = translations.iterator();
                // Guards the iterator with a NullPointerException that names "iterator(...)"
                // should Realm return null.
                Preconditions2.checkNotNullExpressionValue(it2, "iterator(...)");
                while (it2.hasNext()) {
                    Translation translationItem = (Translation) it2.next();
                    // A null language takes the else below and stores each row's key name as its
                    // value, so after this call lookup returns every stored key unchanged.
                    if (languageCode != null) {
                        // Uses the same hash-then-equals selection as loadTranslations. The getter
                        // chosen for the code supplies the value; with "TR", for example, a row is
                        // stored under getKeyName with its getTr value.
                        switch (languageCode.hashCode()) {
                            case 73:
                                if (languageCode.equals("I")) {
                                    translatedText = translationItem.getI();
                                } else {
                                    translatedText = translationItem.getKeyName();
                                }
                                break;
                            case 2686:
                                if (languageCode.equals("TR")) {
                                    translatedText = translationItem.getTr();
                                } else {
                                    translatedText = translationItem.getKeyName();
                                }
                                break;
                            case 67572:
                                if (languageCode.equals("DEU")) {
                                    translatedText = translationItem.getDeu();
                                } else {
                                    translatedText = translationItem.getKeyName();
                                }
                                break;
                            case 68798:
                                if (languageCode.equals("ENG")) {
                                    translatedText = translationItem.getEng();
                                } else {
                                    translatedText = translationItem.getKeyName();
                                }
                                break;
                            case 69877:
                                if (languageCode.equals("FRA")) {
                                    translatedText = translationItem.getFra();
                                } else {
                                    translatedText = translationItem.getKeyName();
                                }
                                break;
                            // Any other code, such as "ESP", stores the key name itself, so lookup
                            // returns the key just as if the row were absent.
                            default:
                                translatedText = translationItem.getKeyName();
                                break;
                        }
                    } else {
                        translatedText = translationItem.getKeyName();
                    }
                    // Read from the static field again on every row. If no instance has been built
                    // yet, the map is null and the first row throws
                    // UninitializedPropertyAccessException before anything is stored; with no
                    // rows, the loop body never runs and nothing throws.
                    Map map = TranslationManager.getTranslationMap();
                    if (map == null) {
                        Preconditions2.throwUninitializedProperty("translationMap");
                        map = null;
                    }
                    String keyName = translationItem.getKeyName();
                    // A null key name, or a null text from the chosen getter, throws
                    // NullPointerException here and stops the loop. Rows handled before it stay in
                    // the map, so only part of the stored set is copied.
                    Preconditions2.checkNotNull(keyName);
                    Preconditions2.checkNotNull(translatedText);
                    // put overwrites the built-in value for the same key, which is why stored rows
                    // take priority when this runs after getInstance. A row whose key the
                    // built-ins lack adds a new entry.
                    map.put(keyName, translatedText);
                }
            }
        }

        /**
         * Turns a key into display text: null gives the empty string, a key with a non-null value
         * gives that value, and anything else comes back unchanged. An unknown key such as "Foo"
         * is shown as "Foo" rather than failing.
         */
        public final String lookup(String key) {
            if (key == null) {
                return "";
            }
            // Throws UninitializedPropertyAccessException if getInstance has never run, even for a
            // key that would otherwise fall back to itself.
            Map map = TranslationManager.getTranslationMap();
            if (map == null) {
                Preconditions2.throwUninitializedProperty("translationMap");
                map = null;
            }
            // A key stored with a null value fails this test and falls back to the key itself, the
            // same result as a missing key.
            if (map.get(key) != null) {
                Map map2 = TranslationManager.getTranslationMap();
                if (map2 == null) {
                    Preconditions2.throwUninitializedProperty("translationMap");
                    map2 = null;
                }
                // Each read goes through the static field again, so if a new construction swaps
                // the map between these steps, the fresh map is the one consulted.
                if (map2.containsKey(key)) {
                    Map map3 = TranslationManager.getTranslationMap();
                    if (map3 == null) {
                        Preconditions2.throwUninitializedProperty("translationMap");
                        map3 = null;
                    }
                    // Example with ENG loaded: lookup("Close") reaches here and returns "Dismiss".
                    Object obj = map3.get(key);
                    Preconditions2.checkNotNull(obj);
                    // Reuses key to hold the result, so the single return below serves both the
                    // found path and the fallback path.
                    key = (String) obj;
                }
            }
            return key;
        }

        /**
         * Double-checked lazy creation. The unlocked test skips the lock once an instance exists,
         * and the second test inside the lock stops two threads that both saw null from each
         * building one, which would replace the map twice.
         */
        public final TranslationManager getInstance() {
            if (TranslationManager.getInstanceOrNull() == null) {
                // Locks on the TranslationManager class object, so any other code that
                // synchronizes on that class also waits here.
                synchronized (TranslationManager.class) {
                    if (TranslationManager.getInstanceOrNull() == null) {
                        // Construction installs the map and loads the built-in texts before
                        // setInstance publishes the object. Because instance is volatile, a thread
                        // that sees it non-null also sees the filled map.
                        TranslationManager.setInstance(new TranslationManager(null));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            // Read again rather than kept in a local from inside the lock, because the fast path
            // never enters the lock. checkNotNull throws if setInstance(null) ran in between.
            TranslationManager translationManager = TranslationManager.getInstanceOrNull();
            Preconditions2.checkNotNull(translationManager);
            return translationManager;
        }

        /**
         * Sets the button text from its tag: the tag's toString is the key, so a tag of "Cancel"
         * gives "Abbrechen" under DEU. A null tag throws NullPointerException on toString, and as
         * with any view change, Android expects this call on the main thread.
         */
        public final void applyToButton(Button button) {
            Preconditions2.checkNotNullParameter(button, "button");
            // companion.lookup throws if getInstance never ran, so both view helpers share that
            // precondition.
            button.setText(TranslationManager.companion.lookup(button.getTag().toString()));
        }

        /**
         * Uses the title text as the key and writes the result into the view returned by
         * getTvTitle, so a title of "Welcome" becomes "Willkommen" under DEU.
         */
        public final void applyToLayout(EdfSingleLineLayout view) {
            Preconditions2.checkNotNullParameter(view, "view");
            // toString turns whatever getTitle returns into a plain String key; a null title
            // throws NullPointerException here.
            String str = view.getTitle().toString();
            // The text is set even when lookup falls back, so the view ends up showing either the
            // translation or its own title text.
            view.getTvTitle().setText(TranslationManager.companion.lookup(str));
        }
    }
}
