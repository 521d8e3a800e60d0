// The Realtime Database's @PropertyName under its obfuscated name.
package we

typealias i = com.google.firebase.database.PropertyName
