package com.gv.notes.settings.data;

import app.bridge.DependencyFactory;

import serial.Serializable;

import runtime.Lazy;
import runtime.LazyMode;
import runtime.ResultKt;

@Serializable
public abstract class AccountState {
    public static final AccountState$Companion Companion = new AccountState$Companion();
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyMode.PUBLICATION, new DependencyFactory(16));

    public abstract AccountStateProvider getProvider();
}
