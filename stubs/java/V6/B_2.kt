// Stand-in for the splash flow's empty result value.
package V6

object B_2
