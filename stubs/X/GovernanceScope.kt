// Stand-in for the PNS governance tool's action scope (where a control applies), known by its name.
package X

class GovernanceScope(val name: String)
