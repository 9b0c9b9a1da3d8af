/*
 * Holds the signed-in user's identity strings, option flags and sales area codes in private
 * fields, each behind a getter and setter that only read or write it. No accessor derives one
 * value from another or checks its input. Any rule linking flags, such as isPriceAllowed and
 * showPrices, has to be kept by the code that sets them.
 */
package com.aldatix.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user, read with Gson from the login reply ("loginInfo.me") and kept as JSON in the
 * globals under "user". The settings screen changes the flags in place.
 */
public class User {
    /**
     * Identity strings start as null, so a reply that lacks any of them leaves its getter
     * returning null.
     */
    private String id;
    private String code;
    private String name;
    private String email;
    private String username;
    /**
     * These boolean fields keep the "is" prefix while their accessors drop it (isFirstLogin(),
     * setFirstLogin()). With Gson's default field-based mapping the JSON key is therefore
     * "isFirstLogin", and renaming the field changes the key it reads.
     */
    private boolean isFirstLogin;
    private boolean isMultiUserAccount;
    private boolean isPriceAllowed;
    /**
     * A flag absent from the JSON stays false, since a primitive boolean has no null and unmatched
     * fields keep their initial values.
     */
    private boolean showPrices;
    private boolean showBalance;
    private boolean showQuantityPanel;
    private boolean showCustomersAtSearch;
    private boolean autoSwitchItemViews;
    private boolean autoAddItemToBasket;
    private boolean autoPrintStatus;
    private boolean autoFocusToQuantityOnProductDetailScreen;
    private boolean autoCloseProductDetailAfterBasketOperation;
    private boolean autoCloseScannerAfterItemFoundStatus;
    /**
     * Starts as an empty list, so a User whose JSON omits the key returns an empty list rather
     * than null; setSalesAreaCodes(null) or an explicit JSON null leaves it null.
     */
    private List<String> salesAreaCodes = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }

    public boolean isFirstLogin() { return isFirstLogin; }
    public void setFirstLogin(boolean firstLogin) { this.isFirstLogin = firstLogin; }

    public boolean isMultiUserAccount() { return isMultiUserAccount; }
    public void setMultiUserAccount(boolean multiUserAccount) { this.isMultiUserAccount = multiUserAccount; }

    public boolean isPriceAllowed() { return isPriceAllowed; }
    public void setPriceAllowed(boolean priceAllowed) { this.isPriceAllowed = priceAllowed; }

    public boolean getShowPrices() { return showPrices; }
    public void setShowPrices(boolean showPrices) { this.showPrices = showPrices; }

    public boolean getShowBalance() { return showBalance; }
    public void setShowBalance(boolean showBalance) { this.showBalance = showBalance; }

    public boolean getShowQuantityPanel() { return showQuantityPanel; }
    public void setShowQuantityPanel(boolean showQuantityPanel) { this.showQuantityPanel = showQuantityPanel; }

    public boolean getShowCustomersAtSearch() { return showCustomersAtSearch; }
    public void setShowCustomersAtSearch(boolean showCustomersAtSearch) { this.showCustomersAtSearch = showCustomersAtSearch; }

    public boolean getAutoSwitchItemViews() { return autoSwitchItemViews; }
    public void setAutoSwitchItemViews(boolean autoSwitchItemViews) { this.autoSwitchItemViews = autoSwitchItemViews; }

    public boolean getAutoAddItemToBasket() { return autoAddItemToBasket; }
    public void setAutoAddItemToBasket(boolean autoAddItemToBasket) { this.autoAddItemToBasket = autoAddItemToBasket; }

    public boolean getAutoPrintStatus() { return autoPrintStatus; }
    public void setAutoPrintStatus(boolean autoPrintStatus) { this.autoPrintStatus = autoPrintStatus; }

    public boolean getAutoFocusToQuantityOnProductDetailScreen() { return autoFocusToQuantityOnProductDetailScreen; }
    public void setAutoFocusToQuantityOnProductDetailScreen(boolean value) { this.autoFocusToQuantityOnProductDetailScreen = value; }

    public boolean getAutoCloseProductDetailAfterBasketOperation() { return autoCloseProductDetailAfterBasketOperation; }
    public void setAutoCloseProductDetailAfterBasketOperation(boolean value) { this.autoCloseProductDetailAfterBasketOperation = value; }

    public boolean getAutoCloseScannerAfterItemFoundStatus() { return autoCloseScannerAfterItemFoundStatus; }
    public void setAutoCloseScannerAfterItemFoundStatus(boolean value) { this.autoCloseScannerAfterItemFoundStatus = value; }

    /**
     * Returns the stored list itself, and the setter keeps the passed list by reference, so edits
     * made through either side change this user's codes.
     */
    public List<String> getSalesAreaCodes() { return salesAreaCodes; }
    public void setSalesAreaCodes(List<String> salesAreaCodes) { this.salesAreaCodes = salesAreaCodes; }
}
