package com.gv.notes.settings.data;

import app.bridge.DependencyFactory;

import serial.Serializable;

import runtime.Lazy;
import runtime.LazyMode;
import runtime.ResultKt;

@Serializable
public abstract class AccountStateProvider {
    public static final AccountState$Provider$Companion Companion = new AccountState$Provider$Companion();
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyMode.PUBLICATION, new DependencyFactory(17));
    public final String name;

    public final int min;

    public final int max;

    /**
     * Stores the name and the int range exactly as given. All three fields are final, so a
     * provider's bounds never change after creation.
     */
    public AccountStateProvider(String str, int i, int i2) {
        this.name = str;
        this.min = i;
        this.max = i2;
    }
}
