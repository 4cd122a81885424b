// Glide's public ModelLoader under the name its callers use.
package E1

typealias ModelLoader<M, D> = com.bumptech.glide.load.model.ModelLoader<M, D>
