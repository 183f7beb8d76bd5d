/*
 * A TextWatcher that forwards the finished text of an edit to the adapter's
 * onDropdownChangeListener as the option's key, the side "top" and the new text; the two other
 * TextWatcher callbacks do nothing.
 */
package com.gv.notes.settings.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function3;

import app.settings.item.StyleOption;

public final class StyleConfiguratorAdapter$MarginsViewHolder$bind$lambda$17$lambda$2$$inlined$doAfterTextChanged$1 implements TextWatcher {
    final StyleConfiguratorAdapter this$0;
    final StyleOption $item$inlined;

    public StyleConfiguratorAdapter$MarginsViewHolder$bind$lambda$17$lambda$2$$inlined$doAfterTextChanged$1(StyleConfiguratorAdapter styleConfiguratorAdapter, StyleOption styleOption) {
        this.this$0 = styleConfiguratorAdapter;
        this.$item$inlined = styleOption;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Empty text is not reported, so clearing the field sends nothing. Example: typing 1 then
        // 2 sends "1" then "12"; deleting both characters sends no call.
        if (!String.valueOf(editable).equals("")) {
            // Read on each change, so a listener set later is still used; while it is null, edits
            // are dropped.
            Function3 itemCheckedCallback = this.this$0.onDropdownChangeListener;
            if (itemCheckedCallback != null) {
                itemCheckedCallback.invoke(this.$item$inlined.key, "top", String.valueOf(editable));
            }
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
