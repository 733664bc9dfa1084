// Stand-in for ByteDance's Assem state marker: the immutable state an AssemViewModel holds.
package X

interface ViewState
