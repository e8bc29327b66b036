/*
 * An empty interface: it declares no members to implement.
 */
package app.analytics.source

interface FriendSourceContract
