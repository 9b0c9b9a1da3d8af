/*
 * Receives basket rule results and plain-text messages about the basket.
 */
package com.aldatix.managers;

public interface BasketListener {
    public void onBasketEvent(BasketManager.RuleResult event);
    public void onBasketMessage(String message);
}
