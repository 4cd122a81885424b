package com.google.common.base

typealias MultiTypeHolder = app.common.MultiTypeHolder
