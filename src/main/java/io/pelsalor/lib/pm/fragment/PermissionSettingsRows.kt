/*
 * Renames the views of ActionPanelBinding for the permission-settings screen. Four rows, prefixed
 * np, op, bbp and nsp, each get Allow, Check, Container, Title and Description accessors. close
 * also points at the secondary button.
 */
package io.pelsalor.lib.pm.fragment

import ui.bindings.ActionPanelBinding

// The permission-settings rows under the names the screen uses (see ActionPanelBinding.bind).
val ActionPanelBinding.npAllow get() = button
val ActionPanelBinding.npCheck get() = icon
val ActionPanelBinding.npContainer get() = container
val ActionPanelBinding.npTitle get() = title
val ActionPanelBinding.npDescription get() = subtitle
val ActionPanelBinding.opAllow get() = actionButton
/**
 * close sits among the op accessors but maps to secondaryButton rather than to an action-prefixed
 * view.
 */
val ActionPanelBinding.close get() = secondaryButton
val ActionPanelBinding.opCheck get() = actionIcon
val ActionPanelBinding.opContainer get() = actionContainer
val ActionPanelBinding.opTitle get() = actionTitle
val ActionPanelBinding.opDescription get() = actionSubtitle
/**
 * Rows three and four map to the third- and fourth-prefixed views, in the same order as the first
 * two rows.
 */
val ActionPanelBinding.bbpAllow get() = thirdButton
val ActionPanelBinding.bbpCheck get() = thirdIcon
val ActionPanelBinding.bbpContainer get() = thirdContainer
val ActionPanelBinding.bbpTitle get() = thirdTitle
val ActionPanelBinding.bbpDescription get() = thirdSubtitle
val ActionPanelBinding.nspAllow get() = fourthButton
val ActionPanelBinding.nspCheck get() = fourthIcon
val ActionPanelBinding.nspContainer get() = fourthContainer
val ActionPanelBinding.nspTitle get() = fourthTitle
val ActionPanelBinding.nspDescription get() = fourthSubtitle
