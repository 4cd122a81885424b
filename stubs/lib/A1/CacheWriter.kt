// Stand-in for a Glide disk-cache writer.
package A1

interface CacheWriter
