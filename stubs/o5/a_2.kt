// Stand-in name for Universal-Image-Loader's last-in-first-out task queue; the served class does the work.
package o5

import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque

class a_2 : LIFOLinkedBlockingDeque<Runnable>()
