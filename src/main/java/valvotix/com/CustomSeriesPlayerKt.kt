/*
 * Wraps Compose MutableState cells in private functions that either return a cell's current value
 * or replace it with a given one. The cells hold Float, Boolean, Long, Int, String or
 * StreamingModel values. None of the functions keeps state of its own; the only shared state is
 * the MutableState the caller passes in, so a write through one function is seen by any later read
 * of the same cell. No call order is required, and no value is checked, clamped or converted on
 * the way in or out.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import valvotix.com.Models.StreamingModel

// Private readers and writers for the Compose state cells that the CustomSeriesPlayer screen
// uses to read and update its values.
private fun readFloat1(state: MutableState<Float>): Float {
    // Returns the cell's current value; when read inside a composable, this also subscribes that
    // composable to later changes of the cell under Compose snapshot rules.
    return state.value
}

/**
 * Stores the value with no range check, so negative, infinite or NaN floats are kept unchanged,
 * and a following readFloat1 on the same cell returns exactly this value.
 */
private fun writeFloat2(state: MutableState<Float>, value: Float) {
    state.value = value
}

private fun readFloat4(state: MutableState<Float>): Float {
    return state.value
}

private fun writeFloat5(state: MutableState<Float>, value: Float) {
    state.value = value
}

private fun readFloat7(state: MutableState<Float>): Float {
    return state.value
}

private fun writeFloat8(state: MutableState<Float>, value: Float) {
    state.value = value
}

/**
 * The result reflects the last write to the cell, whichever setter made it, because these
 * functions keep no copy of their own.
 */
private fun readBoolean10(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean11(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean13(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean14(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean16(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean17(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * There is no matching writer in this group; StreamingModel cells are written through
 * customSeriesPlayerLambda20 and customContinueSeriesPlayerLambda93, which take a cell of the same
 * type.
 */
private fun readStreamingModel19(state: MutableState<StreamingModel>): StreamingModel {
    return state.value
}

private fun readFloat22(state: MutableState<Float>): Float {
    return state.value
}

private fun writeFloat23(state: MutableState<Float>, value: Float) {
    state.value = value
}

/**
 * readString25, readString28 and readString40 have no paired writer; string cells are set through
 * the lambda-named setters below, such as customSeriesPlayerLambda26.
 */
private fun readString25(state: MutableState<String>): String {
    return state.value
}

private fun readString28(state: MutableState<String>): String {
    return state.value
}

private fun readBoolean31(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean32(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean34(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean35(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean37(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean38(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readString40(state: MutableState<String>): String {
    return state.value
}

/**
 * The Int comes back as stored, with no bounds applied.
 */
private fun readInt43(state: MutableState<Int>): Int {
    return state.value
}

private fun writeInt44(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFloat46(state: MutableState<Float>): Float {
    return state.value
}

private fun writeFloat47(state: MutableState<Float>, value: Float) {
    state.value = value
}

private fun readBoolean52(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean53(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Long cells are read and written as whole 64-bit values; for example, writeLong56 with 1500 makes
 * readLong55 on the same cell return 1500.
 */
private fun readLong55(state: MutableState<Long>): Long {
    return state.value
}

private fun writeLong56(state: MutableState<Long>, value: Long) {
    state.value = value
}

private fun readLong58(state: MutableState<Long>): Long {
    return state.value
}

private fun writeLong59(state: MutableState<Long>, value: Long) {
    state.value = value
}

private fun readLong61(state: MutableState<Long>): Long {
    return state.value
}

private fun writeLong62(state: MutableState<Long>, value: Long) {
    state.value = value
}

private fun readLong64(state: MutableState<Long>): Long {
    return state.value
}

private fun writeLong65(state: MutableState<Long>, value: Long) {
    state.value = value
}

private fun readInt67(state: MutableState<Int>): Int {
    return state.value
}

private fun writeInt68(state: MutableState<Int>, value: Int) {
    state.value = value
}

// Private helpers that read and write the Compose state values of the series players,
// covering float, boolean, long, integer, string and streaming-model state.
private fun customSeriesPlayerLambda20(selectedServer: MutableState<StreamingModel>, it: StreamingModel) {
    // Replaces the selected StreamingModel; composables that read this cell are recomposed when
    // the new value differs under the cell's equality policy.
    selectedServer.value = it
}

/**
 * Each of these setters takes the target cell first and the new value second, the same order the
 * read/write helpers above use.
 */
private fun customSeriesPlayerLambda41(
    currentResolvedQualityKey: MutableState<String>,
    it: String
) {
    currentResolvedQualityKey.value = it
}

private fun customSeriesPlayerLambda26(currentSelectedQualityKey: MutableState<String>, it: String) {
    currentSelectedQualityKey.value = it
}

private fun customSeriesPlayerLambda29(currentSelectedNative: MutableState<String>, it: String) {
    currentSelectedNative.value = it
}

/**
 * From here to the end, the functions come in getter/setter pairs over one named cell: the getter
 * returns its current value, and the setter stores its argument as given.
 */
private fun customContinueSeriesPlayerLambda74(resumeDragPosition: MutableState<Float>): Float {
    return resumeDragPosition.value
}

private fun customContinueSeriesPlayerLambda75(
    resumeDragPosition: MutableState<Float>,
    it: Float
) {
    resumeDragPosition.value = it
}

private fun customContinueSeriesPlayerLambda77(
    dragDuration: MutableState<Float>
): Float {
    return dragDuration.value
}

private fun customContinueSeriesPlayerLambda78(dragDuration: MutableState<Float>, it: Float) {
    dragDuration.value = it
}

/**
 * dragScrubTime is a Float cell, while scrubStartTime and lastScrubTime below are Long cells, so
 * the caller must convert any value it moves between them.
 */
private fun customContinueSeriesPlayerLambda80(dragScrubTime: MutableState<Float>): Float {
    return dragScrubTime.value
}

private fun customContinueSeriesPlayerLambda81(
    dragScrubTime: MutableState<Float>,
    it: Float
) {
    dragScrubTime.value = it
}

private fun customContinueSeriesPlayerLambda83(
    isResumeDragging: MutableState<Boolean>
): Boolean {
    return isResumeDragging.value
}

private fun customContinueSeriesPlayerLambda84(
    isResumeDragging: MutableState<Boolean>,
    it: Boolean
) {
    isResumeDragging.value = it
}

private fun customContinueSeriesPlayerLambda86(isDraggingProgress: MutableState<Boolean>): Boolean {
    return isDraggingProgress.value
}

private fun customContinueSeriesPlayerLambda87(isDraggingProgress: MutableState<Boolean>, it: Boolean) {
    isDraggingProgress.value = it
}

/**
 * isScrubbingProgress, isDraggingProgress and isScrubbing are separate Boolean cells; setting one
 * leaves the others untouched.
 */
private fun customContinueSeriesPlayerLambda89(isScrubbingProgress: MutableState<Boolean>): Boolean {
    return isScrubbingProgress.value
}

private fun customContinueSeriesPlayerLambda90(isScrubbingProgress: MutableState<Boolean>, it: Boolean) {
    isScrubbingProgress.value = it
}

private fun customContinueSeriesPlayerLambda92(selectedServer: MutableState<StreamingModel>): StreamingModel {
    return selectedServer.value
}

private fun customContinueSeriesPlayerLambda93(
    selectedServer: MutableState<StreamingModel>,
    it: StreamingModel
) {
    selectedServer.value = it
}

private fun customContinueSeriesPlayerLambda95(skipBuffer: MutableState<Float>): Float {
    return skipBuffer.value
}

private fun customContinueSeriesPlayerLambda96(skipBuffer: MutableState<Float>, it: Float) {
    skipBuffer.value = it
}

private fun customContinueSeriesPlayerLambda98(currentSelectedQualityKey: MutableState<String>): String {
    return currentSelectedQualityKey.value
}

private fun customContinueSeriesPlayerLambda99(currentSelectedQualityKey: MutableState<String>, it: String) {
    currentSelectedQualityKey.value = it
}

private fun customContinueSeriesPlayerLambda101(currentSelectedNative: MutableState<String>): String {
    return currentSelectedNative.value
}

private fun customContinueSeriesPlayerLambda102(currentSelectedNative: MutableState<String>, it: String) {
    currentSelectedNative.value = it
}

private fun customContinueSeriesPlayerLambda104(showSpeedIndicator: MutableState<Boolean>): Boolean {
    return showSpeedIndicator.value
}

private fun customContinueSeriesPlayerLambda105(showSpeedIndicator: MutableState<Boolean>, it: Boolean) {
    showSpeedIndicator.value = it
}

private fun customContinueSeriesPlayerLambda107(showSeekAnimation: MutableState<Boolean>): Boolean {
    return showSeekAnimation.value
}

private fun customContinueSeriesPlayerLambda108(showSeekAnimation: MutableState<Boolean>, it: Boolean) {
    showSeekAnimation.value = it
}

private fun customContinueSeriesPlayerLambda110(isSkipping: MutableState<Boolean>): Boolean {
    return isSkipping.value
}

private fun customContinueSeriesPlayerLambda111(isSkipping: MutableState<Boolean>, it: Boolean) {
    isSkipping.value = it
}

private fun customContinueSeriesPlayerLambda113(skipSeekDirection: MutableState<String>): String {
    return skipSeekDirection.value
}

private fun customContinueSeriesPlayerLambda114(skipSeekDirection: MutableState<String>, it: String) {
    skipSeekDirection.value = it
}

/**
 * skipCounter holds whatever Int was last written; nothing here increments or resets it, so
 * writing 3 and then reading gives 3.
 */
private fun customContinueSeriesPlayerLambda116(skipCounter: MutableState<Int>): Int {
    return skipCounter.value
}

private fun customContinueSeriesPlayerLambda117(skipCounter: MutableState<Int>, it: Int) {
    // Integer.valueOf boxes it into a java.lang.Integer that Kotlin treats as Int, so the cell
    // gets the same number as it; for example, 4 stays 4.
    skipCounter.value = Integer.valueOf(it)
}

/**
 * Nothing here keeps indicatorPlaybackPercent inside a percent range, so values such as 150f or
 * -1f pass through unchanged.
 */
private fun customContinueSeriesPlayerLambda119(indicatorPlaybackPercent: MutableState<Float>): Float {
    return indicatorPlaybackPercent.value
}

private fun customContinueSeriesPlayerLambda120(
    indicatorPlaybackPercent: MutableState<Float>,
    it: Float
) {
    indicatorPlaybackPercent.value = it
}

private fun customContinueSeriesPlayerLambda125(isScrubbing: MutableState<Boolean>): Boolean {
    return isScrubbing.value
}

private fun customContinueSeriesPlayerLambda126(isScrubbing: MutableState<Boolean>, it: Boolean) {
    isScrubbing.value = it
}

private fun customContinueSeriesPlayerLambda128(scrubInterval: MutableState<Long>): Long {
    return scrubInterval.value
}

private fun customContinueSeriesPlayerLambda129(scrubInterval: MutableState<Long>, it: Long) {
    scrubInterval.value = it
}

private fun customContinueSeriesPlayerLambda131(scrubStartTime: MutableState<Long>): Long {
    return scrubStartTime.value
}

private fun customContinueSeriesPlayerLambda132(
    scrubStartTime: MutableState<Long>,
    it: Long
) {
    scrubStartTime.value = it
}

/**
 * scrubVelocity is a Long cell, so the caller must round any fractional velocity before writing it
 * here.
 */
private fun customContinueSeriesPlayerLambda134(scrubVelocity: MutableState<Long>): Long {
    return scrubVelocity.value
}

private fun customContinueSeriesPlayerLambda135(scrubVelocity: MutableState<Long>, it: Long) {
    scrubVelocity.value = it
}

private fun customContinueSeriesPlayerLambda137(lastScrubTime: MutableState<Long>): Long {
    return lastScrubTime.value
}

private fun customContinueSeriesPlayerLambda138(lastScrubTime: MutableState<Long>, it: Long) {
    lastScrubTime.value = it
}

private fun customContinueSeriesPlayerLambda140(
    consecutiveScrubs: MutableState<Int>
): Int {
    return consecutiveScrubs.value
}

private fun customContinueSeriesPlayerLambda141(
    consecutiveScrubs: MutableState<Int>,
    it: Int
) {
    // This uses the same Integer.valueOf step as customContinueSeriesPlayerLambda117:
    // consecutiveScrubs receives exactly it, so 2 stays 2.
    consecutiveScrubs.value = Integer.valueOf(it)
}
