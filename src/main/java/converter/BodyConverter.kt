package converter

typealias BodyConverter<F, T> = retrofit2.Converter<F, T>
