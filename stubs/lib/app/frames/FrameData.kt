// Stand-in for a camera library's internal frame object, handed from the frame source to its listeners.
package app.frames

class FrameData
