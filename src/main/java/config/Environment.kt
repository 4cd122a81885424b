package config

typealias Environment = ApiUrls
