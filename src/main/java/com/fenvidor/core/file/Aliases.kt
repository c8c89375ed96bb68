package com.fenvidor.core.file

// Other names the app calls the toast and log helpers by.
typealias ToastUtil = ToastUtils
typealias Toaster = ToastUtils
typealias ToastHelper = ToastUtils
typealias LogUtil = Logger
