/*
 * Pairs a name with an address as one selectable entry and serves both through the two selection
 * interfaces it implements, so a single object can sit in a sectioned list or a selection picker.
 */
package com.aldatix.payment.activity;

import app.snackbar.SelectionItem;

import kotlin.jvm.internal.Intrinsics;

import com.aldatix.shared.adapters.RecyclerViewSelectionAdapter;

final class AddressSelectionItem implements RecyclerViewSelectionAdapter.SectionData, SelectionItem {
    private String name;
    private String address;

    public AddressSelectionItem(String name, String address) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        this.name = name;
        this.address = address;
    }

    public final String getAddress() {
        return address;
    }

    public final String getName() {
        return name;
    }

    @Override
    public String getOverLine() {
        return address;
    }

    @Override
    public String getSelectionCode() {
        // The address alone serves as the selection code, so two entries with the same address but
        // different names share a code.
        return address;
    }

    @Override
    public String getSelectionName() {
        // The name and address are joined on two lines, so "Main" and "1 High St" give "Main\n1
        // High St".
        return name + "\n" + address;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public Integer getContentColor() {
        return null;
    }
}
