// Stand-in for the DI factories' create interface (Factory, see functions.Creator) and the ad-type callback marker.
package app.functions

interface Factory : functions.Creator

interface Callback
