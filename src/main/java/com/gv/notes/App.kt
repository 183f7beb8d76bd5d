package com.gv.notes

import android.app.Application
import app.lambdas.MultiLambda
import org.koin.core.context.startKoin

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // MultiLambda kind 0 sets the logger and the context and loads the modules of DiModule.
        startKoin { MultiLambda(this@App, 0).invoke(this) }
    }
}
