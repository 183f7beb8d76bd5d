/*
 * A TextWatcher that sends the whole text after each edit to the adapter's
 * onDropdownChangeListener, with the option's key and an empty string as the second argument; the
 * other two callbacks are empty.
 */
package com.gv.notes.settings.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function3;

import app.settings.item.StyleOption;

public final class StyleConfiguratorAdapter$PreviewTextViewHolder$bind$lambda$1$$inlined$doAfterTextChanged$1 implements TextWatcher {
    final StyleConfiguratorAdapter this$0;
    final StyleOption $item$inlined;

    public StyleConfiguratorAdapter$PreviewTextViewHolder$bind$lambda$1$$inlined$doAfterTextChanged$1(StyleConfiguratorAdapter styleConfiguratorAdapter, StyleOption styleOption) {
        this.this$0 = styleConfiguratorAdapter;
        this.$item$inlined = styleOption;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // There is no empty-text check here, so clearing the field also reports "". The listener
        // is read on each change; while it is null, edits are dropped.
        Function3 itemCheckedCallback = this.this$0.onDropdownChangeListener;
        if (itemCheckedCallback != null) {
            itemCheckedCallback.invoke(this.$item$inlined.key, "", String.valueOf(editable));
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
