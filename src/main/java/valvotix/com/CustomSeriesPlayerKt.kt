package valvotix.com

import androidx.compose.runtime.MutableState
import valvotix.com.Models.StreamingModel

// Private readers and writers for the Compose state cells that the CustomSeriesPlayer screen
// uses to read and update its values.
private fun readFloat1(state: MutableState<Float>): Float {
    return state.value
}

/**
 * Assigning through the MutableState, not a local copy, is what lets Compose schedule
 * recomposition of every reader of this cell; writing the same value again does not force a redraw
 * under the default structural-equality policy.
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
 * Reading .value during composition subscribes the calling composable, so later writes to this
 * cell recompose it; reads from callbacks do not subscribe.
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
 * Read-only: this file gives no writer for the StreamingModel cell, so it is replaced elsewhere or
 * never changes after creation.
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
 * Only readers exist here for the String cells; they return whatever was last assigned, including
 * an empty string, with no null case since the type is non-nullable.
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
 * Int cells are written verbatim; no clamping or range check is applied on either read or write.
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
 * Long cells are passed through unchanged, so any bounds on their values must be kept by the
 * callers that write them.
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
