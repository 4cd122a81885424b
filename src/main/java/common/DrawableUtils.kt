package common

typealias DrawableUtils = util.DrawableUtils
