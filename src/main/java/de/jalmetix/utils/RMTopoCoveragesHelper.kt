/*
 * Keeps one coverage row's widgets in step with a download: the size labels, a progress bar and a
 * check box. Every status or progress update ends in updateProgress(Int), which compares progress
 * against the bar's max, so max must be set before progress.
 */
package de.jalmetix.utils

import android.graphics.RectF
import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView

class RMTopoCoveragesHelper {
    class TopoCoverageView(private val progressBar: ProgressBar, private val checkBox: CheckBox, private val tv_status: TextView, private val tv_size_value: TextView, private val tv_size_unit: TextView) {
        /**
         * Starts as deleted and changes only through updateProgress(Status).
         */
        private var status: Status = Status.deleted
        fun updateSize(displaySize: CommonUtils.DisplayableSize?) {
            // Null clears both labels, which is how resetSize empties the row.
            if (displaySize == null) {
                this.tv_size_value.text = ""
                this.tv_size_unit.text = ""
            } else {
                this.tv_size_value.text = "" + displaySize.value
                this.tv_size_unit.text = displaySize.unit
            }
        }

        fun resetSize() {
            updateSize(null)
        }

        fun updateSize(regionRectF: RectF, minZoom: Int, maxZoom: Int) {
        }

        fun updateProgress(status: Status, progress: Int, totalProgress: Int) {
            updateProgress(status)
            updateProgress(progress, totalProgress)
        }

        fun updateProgress(progress: Int, totalProgress: Int) {
            // Max is set first so that the completion test compares against the new total.
            this.progressBar.max = totalProgress
            updateProgress(progress)
        }

        fun updateProgress(status_: Status) {
            if (status != status_) {
                status = status_
            }
            // Re-applies the bar's current progress so that the check box and visibility are
            // refreshed.
            updateProgress(this.progressBar.progress)
        }

        fun updateProgress(progress: Int) {
            this.progressBar.progress = progress
            // For example, with max 100, progress 100 checks the box and hides the bar, while 99
            // leaves the box unchecked and the bar visible.
            this.checkBox.isChecked = progress >= this.progressBar.max // fully downloaded
            this.progressBar.visibility = if (progress >= this.progressBar.max) View.GONE else View.VISIBLE // fully downloaded
        }

        fun updateProgress( selection: RMCustomSelection?) {
            // A null selection changes nothing; Downloading maps to running, and any other status
            // maps to stopped.
            if (null != selection)
                updateProgress(if (selection.downloadStatus == RMDownloadStatus.Downloading) Status.running else Status.stopped)
        }

        enum class Status {
            deleted, running, stopped
        }
    }
}
