package com.telrorix.oten.entity;

/**
 * Posted on EventBus when the themes change; MainActivity reloads its grid.
 */
public class RefreshEvent {
}
