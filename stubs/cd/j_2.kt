// Stand-in for a Material internal fade helper (a p_2).
package cd

abstract class j_2 : p_2()
