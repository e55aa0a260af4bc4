// Stand-in for the outside default implementation of services.Service.
package serviceimpl;

import services.Service;

public class DefaultService implements Service {
}
