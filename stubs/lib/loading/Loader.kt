// Stand-in for Glide's ModelLoader (a model loader a factory builds).
package loading

interface Loader
