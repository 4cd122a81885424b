/*
 * Gives Glide the request managers beneath a fragment manager. retriever.target must be a HashMap
 * from lifecycle to RequestManager. Each current fragment whose lifecycle has an entry adds it,
 * and fragments without one are skipped. Each call builds a new set.
 */
package support

import androidx.fragment.app.FragmentManager
import app.core.TaggedHandler2
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode

class FragmentTreeNode(val retriever: TaggedHandler2, val fragmentManager: FragmentManager) : RequestManagerTreeNode {
    override fun getDescendants(): Set<RequestManager> {
        val result = HashSet<RequestManager>()
        @Suppress("UNCHECKED_CAST")
        val managers = retriever.target as HashMap<Any?, RequestManager>
        for (fragment in fragmentManager.fragments) {
            managers[fragment.lifecycle]?.let { result.add(it) }
        }
        return result
    }
}
