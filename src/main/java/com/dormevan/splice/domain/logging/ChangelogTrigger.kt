package com.dormevan.splice.domain.logging

/**
 * Why the changelog was shown: on its own after an update (Default), or opened by the user.
 */
enum class ChangelogTrigger {
    Default,
    USER;

    /**
     * The value sent with the changelog_displayed metric: the constant name in lower case.
     */
    val triggerValue: String
        get() = name.lowercase()
}
