// Stand-in for Google datatransport's backend type (not served here).
package app.backends

interface Backend
