package pojo

typealias PojoBuilder = com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder
