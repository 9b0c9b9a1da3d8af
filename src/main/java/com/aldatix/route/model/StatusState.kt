/*
 * Three status values: in progress, not visited and visited.
 */
package com.aldatix.route.model

enum class StatusState {
    InProgress, NotVisited, Visited
}
