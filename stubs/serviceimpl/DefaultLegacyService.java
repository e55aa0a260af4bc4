// Stand-in for the outside default implementation of legacy.LegacyService.
package serviceimpl;

import legacy.LegacyService;

public class DefaultLegacyService implements LegacyService {
}
