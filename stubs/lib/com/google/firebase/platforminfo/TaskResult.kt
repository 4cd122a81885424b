// Stand-in for a library task result.
package com.google.firebase.platforminfo

interface TaskResult
