package app.binding

typealias SelectAnimalsBinding = databinding.AnimalsSelectLayoutBinding
