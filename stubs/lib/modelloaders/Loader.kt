// Stand-in for Glide's ModelLoader as the shrunk build names it: a model loader made by a factory.
package modelloaders

interface Loader
